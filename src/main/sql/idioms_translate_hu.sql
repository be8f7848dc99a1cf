-- Built into assets/idioms_translate_hu.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'kezdeni~baráti beszélgetést kezdeni');
INSERT INTO translate VALUES (1, 'könnyű~nagyon könnyű dolog');
INSERT INTO translate VALUES (2, 'beteg~kicsit betegnek érezni magát');
INSERT INTO translate VALUES (3, 'alvás~lefeküdni aludni');
INSERT INTO translate VALUES (4, 'drága~nagyon drága');
INSERT INTO translate VALUES (5, 'ritkán~nagyon ritkán');
INSERT INTO translate VALUES (6, 'elárulni~elárulni egy titkot');
INSERT INTO translate VALUES (7, 'abbahagyni~mára befejezni a munkát');
INSERT INTO translate VALUES (8, 'elkezdeni~beindítani egy tevékenységet');
INSERT INTO translate VALUES (9, 'spórolni~rosszul megcsinálni valamit, hogy időt vagy pénzt spóroljunk');
INSERT INTO translate VALUES (10, 'kivenni a részét~elvégezni a munka rá eső részét');
INSERT INTO translate VALUES (11, 'éjszakázni~késő éjszakáig dolgozni');
INSERT INTO translate VALUES (12, 'szerencse~valami jó, ami először rossznak tűnt');
INSERT INTO translate VALUES (13, 'probléma~nyilvánvaló probléma, amiről senki sem beszél');
INSERT INTO translate VALUES (14, 'meglepetés~valaki, aki váratlanul nyer');
INSERT INTO translate VALUES (15, 'kevés~nagyon kis mennyiség ahhoz képest, ami kell');
