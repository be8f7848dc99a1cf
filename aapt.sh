# Unpacks the AARs, links their res/ with src/main/res through Debian's aapt (R classes and
# $T/resources.ap_), and turns src/main/sql/*.sql into the database assets.
set -e
cd "$(dirname "$0")"
T=${1:-target}
out=$T/generated-sources/r; mkdir -p $out $T/classes $T/assets
S=""; P=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); rm -rf $d; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # The old aapt needs <item type="id"> and knows no attribute newer than API 29 (android:lStar).
    find $d/res -path "*/values*" -name "*.xml" -exec sed -i -E -e "s#<id name=\"([^\"]+)\"\s*/>#<item type=\"id\" name=\"\1\"/>#g" -e '/android:lStar/d' {} +
    find $d/res -name "*.xml" -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for f in src/main/sql/*.sql; do
  [ -f "$f" ] || continue
  db=$T/assets/$(basename $f .sql).db; rm -f $db; sqlite3 $db < $f
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $out -F $T/resources.ap_ --extra-packages ${P#:}
mkdir -p $T/test-classes
for f in $T/test-aars/*.aar; do
  [ -f $T/aars/$(basename $f) ] && continue
  unzip -q -o -p $f classes.jar > $T/test-aar.jar && unzip -q -o $T/test-aar.jar -d $T/test-classes
done
