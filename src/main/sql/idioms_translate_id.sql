-- Built into assets/idioms_translate_id.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'memulai~memulai percakapan yang ramah');
INSERT INTO translate VALUES (1, 'mudah~sesuatu yang sangat mudah');
INSERT INTO translate VALUES (2, 'sakit~merasa sedikit tidak enak badan');
INSERT INTO translate VALUES (3, 'tidur~pergi tidur');
INSERT INTO translate VALUES (4, 'mahal~sangat mahal');
INSERT INTO translate VALUES (5, 'jarang~sangat jarang');
INSERT INTO translate VALUES (6, 'membocorkan~membocorkan rahasia');
INSERT INTO translate VALUES (7, 'berhenti~berhenti bekerja untuk hari ini');
INSERT INTO translate VALUES (8, 'memulai~memulai suatu kegiatan');
INSERT INTO translate VALUES (9, 'asal-asalan~mengerjakan sesuatu dengan buruk untuk menghemat waktu atau uang');
INSERT INTO translate VALUES (10, 'berkontribusi~mengerjakan bagian pekerjaanmu dengan adil');
INSERT INTO translate VALUES (11, 'lembur~bekerja sampai larut malam');
INSERT INTO translate VALUES (12, 'keberuntungan~hal baik yang awalnya tampak buruk');
INSERT INTO translate VALUES (13, 'masalah~masalah jelas yang tidak dibicarakan siapa pun');
INSERT INTO translate VALUES (14, 'kejutan~orang yang menang tanpa diduga');
INSERT INTO translate VALUES (15, 'sedikit~jumlah yang sangat kecil dibandingkan kebutuhan');
