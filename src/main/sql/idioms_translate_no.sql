-- Built into assets/idioms_translate_no.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'begynne~å starte en vennlig samtale');
INSERT INTO translate VALUES (1, 'lett~noe veldig lett');
INSERT INTO translate VALUES (2, 'syk~å føle seg litt syk');
INSERT INTO translate VALUES (3, 'sove~å gå og legge seg');
INSERT INTO translate VALUES (4, 'dyr~å være veldig dyr');
INSERT INTO translate VALUES (5, 'sjelden~veldig sjelden');
INSERT INTO translate VALUES (6, 'avsløre~å avsløre en hemmelighet');
INSERT INTO translate VALUES (7, 'slutte~å slutte å jobbe for i dag');
INSERT INTO translate VALUES (8, 'starte~å sette i gang en aktivitet');
INSERT INTO translate VALUES (9, 'slurve~å gjøre noe dårlig for å spare tid eller penger');
INSERT INTO translate VALUES (10, 'bidra~å gjøre sin del av arbeidet');
INSERT INTO translate VALUES (11, 'jobbe sent~å jobbe til langt på natt');
INSERT INTO translate VALUES (12, 'hell~noe bra som først virket dårlig');
INSERT INTO translate VALUES (13, 'problem~et åpenbart problem som ingen snakker om');
INSERT INTO translate VALUES (14, 'overraskelse~en person som vinner uventet');
INSERT INTO translate VALUES (15, 'lite~en svært liten mengde sammenlignet med behovet');
