-- Built into assets/idioms_words_progress.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE table_words_progress (_id INTEGER PRIMARY KEY, is_learning INTEGER DEFAULT 1,
    repeat_calc INTEGER DEFAULT 0, first_repeat_date INTEGER DEFAULT 0, next_repeat_date INTEGER DEFAULT 0,
    mastered_date INTEGER DEFAULT 0);
INSERT INTO table_words_progress (_id) VALUES (0);
INSERT INTO table_words_progress (_id) VALUES (1);
INSERT INTO table_words_progress (_id) VALUES (2);
INSERT INTO table_words_progress (_id) VALUES (3);
INSERT INTO table_words_progress (_id) VALUES (4);
INSERT INTO table_words_progress (_id) VALUES (5);
INSERT INTO table_words_progress (_id) VALUES (6);
INSERT INTO table_words_progress (_id) VALUES (7);
INSERT INTO table_words_progress (_id) VALUES (8);
INSERT INTO table_words_progress (_id) VALUES (9);
INSERT INTO table_words_progress (_id) VALUES (10);
INSERT INTO table_words_progress (_id) VALUES (11);
INSERT INTO table_words_progress (_id) VALUES (12);
INSERT INTO table_words_progress (_id) VALUES (13);
INSERT INTO table_words_progress (_id) VALUES (14);
INSERT INTO table_words_progress (_id) VALUES (15);
