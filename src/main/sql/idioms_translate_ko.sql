-- Built into assets/idioms_translate_ko.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, '시작~친근한 대화를 시작하다');
INSERT INTO translate VALUES (1, '쉬움~아주 쉬운 일');
INSERT INTO translate VALUES (2, '아픔~몸이 조금 안 좋다');
INSERT INTO translate VALUES (3, '잠~잠자리에 들다');
INSERT INTO translate VALUES (4, '비쌈~아주 비싸다');
INSERT INTO translate VALUES (5, '드물게~아주 드물게');
INSERT INTO translate VALUES (6, '폭로~비밀을 누설하다');
INSERT INTO translate VALUES (7, '중단~오늘 일을 마치다');
INSERT INTO translate VALUES (8, '시작~활동을 시작하다');
INSERT INTO translate VALUES (9, '날림~시간이나 돈을 아끼려고 대충 하다');
INSERT INTO translate VALUES (10, '기여~자기 몫의 일을 하다');
INSERT INTO translate VALUES (11, '밤샘~밤늦게까지 일하다');
INSERT INTO translate VALUES (12, '행운~처음에는 나빠 보였던 좋은 일');
INSERT INTO translate VALUES (13, '문제~아무도 말하지 않는 명백한 문제');
INSERT INTO translate VALUES (14, '다크호스~뜻밖에 이기는 사람');
INSERT INTO translate VALUES (15, '조금~필요한 양에 비해 아주 적은 양');
