-- Built into assets/idioms_translate_nl.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'beginnen~een vriendelijk gesprek beginnen');
INSERT INTO translate VALUES (1, 'makkelijk~iets heel makkelijks');
INSERT INTO translate VALUES (2, 'ziek~zich een beetje ziek voelen');
INSERT INTO translate VALUES (3, 'slapen~naar bed gaan');
INSERT INTO translate VALUES (4, 'duur~heel duur zijn');
INSERT INTO translate VALUES (5, 'zelden~heel zelden');
INSERT INTO translate VALUES (6, 'verklappen~een geheim verklappen');
INSERT INTO translate VALUES (7, 'stoppen~voor vandaag stoppen met werken');
INSERT INTO translate VALUES (8, 'starten~een activiteit op gang brengen');
INSERT INTO translate VALUES (9, 'afraffelen~iets slecht doen om tijd of geld te besparen');
INSERT INTO translate VALUES (10, 'bijdragen~je eerlijke deel van het werk doen');
INSERT INTO translate VALUES (11, 'doorwerken~tot laat in de nacht werken');
INSERT INTO translate VALUES (12, 'geluk~iets goeds dat eerst slecht leek');
INSERT INTO translate VALUES (13, 'probleem~een duidelijk probleem waar niemand over praat');
INSERT INTO translate VALUES (14, 'verrassing~iemand die onverwacht wint');
INSERT INTO translate VALUES (15, 'weinig~een heel kleine hoeveelheid vergeleken met wat nodig is');
