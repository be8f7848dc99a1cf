-- Built into assets/idioms_translate_ro.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'a începe~a începe o conversație prietenoasă');
INSERT INTO translate VALUES (1, 'ușor~ceva foarte ușor de făcut');
INSERT INTO translate VALUES (2, 'bolnav~a te simți puțin rău');
INSERT INTO translate VALUES (3, 'somn~a merge la culcare');
INSERT INTO translate VALUES (4, 'scump~a fi foarte scump');
INSERT INTO translate VALUES (5, 'rar~foarte rar');
INSERT INTO translate VALUES (6, 'a dezvălui~a spune un secret');
INSERT INTO translate VALUES (7, 'a se opri~a termina lucrul pe ziua de azi');
INSERT INTO translate VALUES (8, 'a porni~a începe o activitate');
INSERT INTO translate VALUES (9, 'a lucra de mântuială~a face ceva prost ca să economisești timp sau bani');
INSERT INTO translate VALUES (10, 'a contribui~a-ți face partea ta de muncă');
INSERT INTO translate VALUES (11, 'a lucra noaptea~a lucra până târziu în noapte');
INSERT INTO translate VALUES (12, 'noroc~ceva bun care la început părea rău');
INSERT INTO translate VALUES (13, 'problemă~o problemă evidentă despre care nu vorbește nimeni');
INSERT INTO translate VALUES (14, 'surpriză~o persoană care câștigă pe neașteptate');
INSERT INTO translate VALUES (15, 'puțin~o cantitate foarte mică față de cât este nevoie');
