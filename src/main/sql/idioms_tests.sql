-- Built into assets/idioms_tests.db by aapt.sh (sqlite3). _id is the 0-based row position.
-- One test per part ("meaning", "context") and topic; word is the title, the topic's name.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE tests (_id INTEGER PRIMARY KEY, part TEXT, word TEXT, is_open INTEGER DEFAULT 0,
    first_time INTEGER DEFAULT 0, last_time INTEGER DEFAULT 0, test_time INTEGER DEFAULT 0, score INTEGER DEFAULT 0,
    questions INTEGER DEFAULT 0, right_answers INTEGER DEFAULT 0, right_answers_in_row INTEGER DEFAULT 0,
    speed INTEGER DEFAULT 0);
INSERT INTO tests (_id, part, word, is_open) VALUES (0, 'meaning', '50 popular english idioms', 1);
INSERT INTO tests (_id, part, word, is_open) VALUES (1, 'meaning', 'Idioms about work', 0);
INSERT INTO tests (_id, part, word, is_open) VALUES (2, 'meaning', 'Idioms about people', 0);
INSERT INTO tests (_id, part, word, is_open) VALUES (3, 'context', '50 popular english idioms', 1);
INSERT INTO tests (_id, part, word, is_open) VALUES (4, 'context', 'Idioms about work', 0);
INSERT INTO tests (_id, part, word, is_open) VALUES (5, 'context', 'Idioms about people', 0);
