-- Built into assets/idioms_translate_sv.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'börja~att inleda ett vänligt samtal');
INSERT INTO translate VALUES (1, 'lätt~något väldigt lätt');
INSERT INTO translate VALUES (2, 'sjuk~att känna sig lite sjuk');
INSERT INTO translate VALUES (3, 'sova~att gå och lägga sig');
INSERT INTO translate VALUES (4, 'dyr~att vara väldigt dyr');
INSERT INTO translate VALUES (5, 'sällan~väldigt sällan');
INSERT INTO translate VALUES (6, 'avslöja~att avslöja en hemlighet');
INSERT INTO translate VALUES (7, 'sluta~att sluta arbeta för i dag');
INSERT INTO translate VALUES (8, 'starta~att sätta i gång en aktivitet');
INSERT INTO translate VALUES (9, 'slarva~att göra något dåligt för att spara tid eller pengar');
INSERT INTO translate VALUES (10, 'bidra~att göra sin del av arbetet');
INSERT INTO translate VALUES (11, 'arbeta sent~att arbeta till sent på natten');
INSERT INTO translate VALUES (12, 'tur~något bra som först verkade dåligt');
INSERT INTO translate VALUES (13, 'problem~ett uppenbart problem som ingen pratar om');
INSERT INTO translate VALUES (14, 'överraskning~en person som oväntat vinner');
INSERT INTO translate VALUES (15, 'lite~en mycket liten mängd jämfört med behovet');
