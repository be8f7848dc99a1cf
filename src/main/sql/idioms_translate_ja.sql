-- Built into assets/idioms_translate_ja.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, '打ち解ける~打ち解けた会話を始める');
INSERT INTO translate VALUES (1, '簡単~とても簡単なこと');
INSERT INTO translate VALUES (2, '体調不良~少し具合が悪い');
INSERT INTO translate VALUES (3, '寝る~寝床につく');
INSERT INTO translate VALUES (4, '高価~とても高い');
INSERT INTO translate VALUES (5, 'めったに~ごくまれに');
INSERT INTO translate VALUES (6, '暴露~秘密を漏らす');
INSERT INTO translate VALUES (7, '切り上げる~今日の仕事を終える');
INSERT INTO translate VALUES (8, '始める~活動を始める');
INSERT INTO translate VALUES (9, '手抜き~時間やお金を節約するために手を抜く');
INSERT INTO translate VALUES (10, '貢献~自分の仕事の分担をきちんと果たす');
INSERT INTO translate VALUES (11, '夜なべ~夜遅くまで働く');
INSERT INTO translate VALUES (12, '幸運~最初は悪く見えたが実は良いこと');
INSERT INTO translate VALUES (13, '問題~誰も口にしない明らかな問題');
INSERT INTO translate VALUES (14, 'ダークホース~思いがけず勝つ人');
INSERT INTO translate VALUES (15, 'わずか~必要な量に比べてごくわずかな量');
