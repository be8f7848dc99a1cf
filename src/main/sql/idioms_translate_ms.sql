-- Built into assets/idioms_translate_ms.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'memulakan~memulakan perbualan yang mesra');
INSERT INTO translate VALUES (1, 'mudah~sesuatu yang sangat mudah');
INSERT INTO translate VALUES (2, 'sakit~berasa kurang sihat');
INSERT INTO translate VALUES (3, 'tidur~pergi tidur');
INSERT INTO translate VALUES (4, 'mahal~sangat mahal');
INSERT INTO translate VALUES (5, 'jarang~sangat jarang');
INSERT INTO translate VALUES (6, 'membocorkan~membocorkan rahsia');
INSERT INTO translate VALUES (7, 'berhenti~berhenti bekerja untuk hari ini');
INSERT INTO translate VALUES (8, 'memulakan~memulakan sesuatu aktiviti');
INSERT INTO translate VALUES (9, 'sambil lewa~membuat sesuatu dengan buruk untuk menjimatkan masa atau wang');
INSERT INTO translate VALUES (10, 'menyumbang~melakukan bahagian kerja anda dengan adil');
INSERT INTO translate VALUES (11, 'berjaga~bekerja hingga lewat malam');
INSERT INTO translate VALUES (12, 'tuah~perkara baik yang pada mulanya kelihatan buruk');
INSERT INTO translate VALUES (13, 'masalah~masalah jelas yang tidak dibincangkan oleh sesiapa');
INSERT INTO translate VALUES (14, 'kejutan~orang yang menang tanpa disangka');
INSERT INTO translate VALUES (15, 'sedikit~jumlah yang sangat kecil berbanding keperluan');
