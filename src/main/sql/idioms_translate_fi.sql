-- Built into assets/idioms_translate_fi.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'aloittaa~aloittaa ystävällinen keskustelu');
INSERT INTO translate VALUES (1, 'helppo~jotain hyvin helppoa');
INSERT INTO translate VALUES (2, 'sairas~tuntea itsensä hieman sairaaksi');
INSERT INTO translate VALUES (3, 'nukkua~mennä nukkumaan');
INSERT INTO translate VALUES (4, 'kallis~olla hyvin kallis');
INSERT INTO translate VALUES (5, 'harvoin~hyvin harvoin');
INSERT INTO translate VALUES (6, 'paljastaa~paljastaa salaisuus');
INSERT INTO translate VALUES (7, 'lopettaa~lopettaa työt tältä päivältä');
INSERT INTO translate VALUES (8, 'aloittaa~saada toiminta käyntiin');
INSERT INTO translate VALUES (9, 'oikaista~tehdä jotain huonosti säästääkseen aikaa tai rahaa');
INSERT INTO translate VALUES (10, 'osallistua~tehdä oma osuutensa työstä');
INSERT INTO translate VALUES (11, 'valvoa~tehdä töitä myöhään yöhön');
INSERT INTO translate VALUES (12, 'onni~jotain hyvää, joka aluksi näytti huonolta');
INSERT INTO translate VALUES (13, 'ongelma~ilmeinen ongelma, josta kukaan ei puhu');
INSERT INTO translate VALUES (14, 'yllätys~henkilö, joka voittaa odottamatta');
INSERT INTO translate VALUES (15, 'vähän~hyvin pieni määrä tarpeeseen verrattuna');
