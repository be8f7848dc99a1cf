# Unpacks the AARs, links their res/ with src/main/res through Debian's aapt2 (R classes and
# $T/resources.ap_), and turns src/main/sql/*.sql into the database assets.
set -e
cd "$(dirname "$0")"
T=${1:-target}
out=$T/generated-sources/r; mkdir -p $out $T/classes $T/assets $T/flat
R=""; P=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); rm -rf $d; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (e.g. enableEdgeToEdge) through its .kotlin_module.
  [ -f $d/classes.jar ] && { unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  if [ -d "$d/res" ]; then
    # Debian's aapt2 knows no attribute newer than API 29 (android:lStar).
    find $d/res -path "*/values*" -name "*.xml" -exec sed -i -E -e '/android:lStar/d' {} +
    find $d/res -name "*.xml" -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    aapt2 compile --dir $d/res -o $T/flat/$(basename $f .aar).zip
    R="$R -R $T/flat/$(basename $f .aar).zip"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for f in src/main/sql/*.sql; do
  [ -f "$f" ] || continue
  db=$T/assets/$(basename $f .sql).db; rm -f $db; sqlite3 $db < $f
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A $T/assets --java $out --auto-add-overlay $R -R $T/flat/app.zip --extra-packages ${P#:}
mkdir -p $T/test-classes
for f in $T/test-aars/*.aar; do
  [ -f $T/aars/$(basename $f) ] && continue
  unzip -q -o -p $f classes.jar > $T/test-aar.jar && unzip -q -o $T/test-aar.jar -d $T/test-classes
done
