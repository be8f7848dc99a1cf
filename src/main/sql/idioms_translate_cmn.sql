-- Built into assets/idioms_translate_cmn.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, '开始~开始友好的交谈');
INSERT INTO translate VALUES (1, '容易~非常容易做的事');
INSERT INTO translate VALUES (2, '不舒服~感觉有点不舒服');
INSERT INTO translate VALUES (3, '睡觉~上床睡觉');
INSERT INTO translate VALUES (4, '昂贵~非常昂贵');
INSERT INTO translate VALUES (5, '很少~非常少见');
INSERT INTO translate VALUES (6, '泄露~说出秘密');
INSERT INTO translate VALUES (7, '收工~今天停止工作');
INSERT INTO translate VALUES (8, '开始~开始一项活动');
INSERT INTO translate VALUES (9, '偷工减料~为了省时省钱而马虎做事');
INSERT INTO translate VALUES (10, '尽责~做好自己应做的那份工作');
INSERT INTO translate VALUES (11, '熬夜~工作到深夜');
INSERT INTO translate VALUES (12, '因祸得福~起初看似坏事的好事');
INSERT INTO translate VALUES (13, '回避的问题~大家都避而不谈的明显问题');
INSERT INTO translate VALUES (14, '黑马~出人意料获胜的人');
INSERT INTO translate VALUES (15, '杯水车薪~与所需相比微不足道的数量');
