-- Built into assets/idioms_translate_zh.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, '開始~開始友好的交談');
INSERT INTO translate VALUES (1, '容易~非常容易做的事');
INSERT INTO translate VALUES (2, '不舒服~感覺有點不舒服');
INSERT INTO translate VALUES (3, '睡覺~上床睡覺');
INSERT INTO translate VALUES (4, '昂貴~非常昂貴');
INSERT INTO translate VALUES (5, '很少~非常少見');
INSERT INTO translate VALUES (6, '洩露~說出秘密');
INSERT INTO translate VALUES (7, '收工~今天停止工作');
INSERT INTO translate VALUES (8, '開始~開始一項活動');
INSERT INTO translate VALUES (9, '偷工減料~為了省時省錢而馬虎做事');
INSERT INTO translate VALUES (10, '盡責~做好自己應做的那份工作');
INSERT INTO translate VALUES (11, '熬夜~工作到深夜');
INSERT INTO translate VALUES (12, '因禍得福~起初看似壞事的好事');
INSERT INTO translate VALUES (13, '迴避的問題~大家都避而不談的明顯問題');
INSERT INTO translate VALUES (14, '黑馬~出人意料獲勝的人');
INSERT INTO translate VALUES (15, '杯水車薪~與所需相比微不足道的數量');
