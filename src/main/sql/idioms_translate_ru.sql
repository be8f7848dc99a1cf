-- Built into assets/idioms_translate_ru.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'начать~начать дружескую беседу');
INSERT INTO translate VALUES (1, 'легко~что-то очень лёгкое');
INSERT INTO translate VALUES (2, 'нездоровый~чувствовать себя немного больным');
INSERT INTO translate VALUES (3, 'спать~лечь спать');
INSERT INTO translate VALUES (4, 'дорого~стоить очень дорого');
INSERT INTO translate VALUES (5, 'редко~очень редко');
INSERT INTO translate VALUES (6, 'проболтаться~выдать секрет');
INSERT INTO translate VALUES (7, 'закончить~прекратить работу на сегодня');
INSERT INTO translate VALUES (8, 'начать~запустить какое-то дело');
INSERT INTO translate VALUES (9, 'халтурить~делать что-то плохо, чтобы сэкономить время или деньги');
INSERT INTO translate VALUES (10, 'вносить вклад~выполнять свою часть работы');
INSERT INTO translate VALUES (11, 'засиживаться~работать допоздна ночью');
INSERT INTO translate VALUES (12, 'удача~что-то хорошее, что сначала казалось плохим');
INSERT INTO translate VALUES (13, 'проблема~очевидная проблема, о которой никто не говорит');
INSERT INTO translate VALUES (14, 'тёмная лошадка~человек, который неожиданно побеждает');
INSERT INTO translate VALUES (15, 'капля в море~очень малое количество по сравнению с нужным');
