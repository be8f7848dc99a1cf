-- Built into assets/idioms_translate_pl.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'zacząć~zacząć przyjazną rozmowę');
INSERT INTO translate VALUES (1, 'łatwe~coś bardzo łatwego');
INSERT INTO translate VALUES (2, 'chory~czuć się trochę chorym');
INSERT INTO translate VALUES (3, 'spać~iść spać');
INSERT INTO translate VALUES (4, 'drogi~być bardzo drogim');
INSERT INTO translate VALUES (5, 'rzadko~bardzo rzadko');
INSERT INTO translate VALUES (6, 'wygadać~zdradzić sekret');
INSERT INTO translate VALUES (7, 'skończyć~skończyć pracę na dziś');
INSERT INTO translate VALUES (8, 'rozpocząć~zapoczątkować jakieś działanie');
INSERT INTO translate VALUES (9, 'fuszerka~zrobić coś źle, żeby zaoszczędzić czas lub pieniądze');
INSERT INTO translate VALUES (10, 'wnieść wkład~wykonać swoją część pracy');
INSERT INTO translate VALUES (11, 'zarywać noce~pracować do późna w nocy');
INSERT INTO translate VALUES (12, 'szczęście~coś dobrego, co na początku wydawało się złe');
INSERT INTO translate VALUES (13, 'problem~oczywisty problem, o którym nikt nie mówi');
INSERT INTO translate VALUES (14, 'niespodzianka~osoba, która niespodziewanie wygrywa');
INSERT INTO translate VALUES (15, 'kropla~bardzo mała ilość w porównaniu z potrzebami');
