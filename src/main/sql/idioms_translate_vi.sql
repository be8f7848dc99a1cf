-- Built into assets/idioms_translate_vi.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'bắt đầu~bắt đầu một cuộc trò chuyện thân thiện');
INSERT INTO translate VALUES (1, 'dễ~việc rất dễ làm');
INSERT INTO translate VALUES (2, 'ốm~cảm thấy hơi mệt');
INSERT INTO translate VALUES (3, 'ngủ~đi ngủ');
INSERT INTO translate VALUES (4, 'đắt~rất đắt');
INSERT INTO translate VALUES (5, 'hiếm khi~rất hiếm khi');
INSERT INTO translate VALUES (6, 'tiết lộ~kể ra một bí mật');
INSERT INTO translate VALUES (7, 'dừng lại~nghỉ làm cho hôm nay');
INSERT INTO translate VALUES (8, 'khởi động~bắt đầu một hoạt động');
INSERT INTO translate VALUES (9, 'làm ẩu~làm qua loa để tiết kiệm thời gian hoặc tiền bạc');
INSERT INTO translate VALUES (10, 'góp sức~làm đúng phần việc của mình');
INSERT INTO translate VALUES (11, 'thức khuya~làm việc đến khuya');
INSERT INTO translate VALUES (12, 'may mắn~điều tốt ban đầu tưởng là xấu');
INSERT INTO translate VALUES (13, 'vấn đề~vấn đề hiển nhiên mà không ai nhắc đến');
INSERT INTO translate VALUES (14, 'bất ngờ~người chiến thắng ngoài dự đoán');
INSERT INTO translate VALUES (15, 'chút ít~lượng rất nhỏ so với nhu cầu');
