-- Built into assets/idioms_translate_de.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'anfangen~ein freundliches Gespräch beginnen');
INSERT INTO translate VALUES (1, 'leicht~etwas sehr Einfaches');
INSERT INTO translate VALUES (2, 'krank~sich ein wenig krank fühlen');
INSERT INTO translate VALUES (3, 'schlafen~ins Bett gehen');
INSERT INTO translate VALUES (4, 'teuer~sehr teuer sein');
INSERT INTO translate VALUES (5, 'selten~sehr selten');
INSERT INTO translate VALUES (6, 'verraten~ein Geheimnis verraten');
INSERT INTO translate VALUES (7, 'aufhören~für heute Feierabend machen');
INSERT INTO translate VALUES (8, 'beginnen~eine Tätigkeit in Gang bringen');
INSERT INTO translate VALUES (9, 'pfuschen~etwas schlecht machen, um Zeit oder Geld zu sparen');
INSERT INTO translate VALUES (10, 'beitragen~seinen Teil der Arbeit leisten');
INSERT INTO translate VALUES (11, 'durcharbeiten~bis spät in die Nacht arbeiten');
INSERT INTO translate VALUES (12, 'Glück~etwas Gutes, das zuerst schlecht schien');
INSERT INTO translate VALUES (13, 'Problem~ein offensichtliches Problem, über das niemand spricht');
INSERT INTO translate VALUES (14, 'Überraschung~jemand, der unerwartet gewinnt');
INSERT INTO translate VALUES (15, 'wenig~eine sehr kleine Menge im Vergleich zum Bedarf');
