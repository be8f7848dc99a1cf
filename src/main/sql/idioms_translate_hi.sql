-- Built into assets/idioms_translate_hi.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'शुरुआत~दोस्ताना बातचीत शुरू करना');
INSERT INTO translate VALUES (1, 'आसान~बहुत आसान काम');
INSERT INTO translate VALUES (2, 'बीमार~थोड़ा बीमार महसूस करना');
INSERT INTO translate VALUES (3, 'सोना~सोने जाना');
INSERT INTO translate VALUES (4, 'महंगा~बहुत महंगा होना');
INSERT INTO translate VALUES (5, 'शायद ही कभी~बहुत कम');
INSERT INTO translate VALUES (6, 'भेद खोलना~कोई राज़ बता देना');
INSERT INTO translate VALUES (7, 'रुकना~आज के लिए काम बंद करना');
INSERT INTO translate VALUES (8, 'शुरू करना~कोई काम शुरू करना');
INSERT INTO translate VALUES (9, 'लापरवाही~समय या पैसा बचाने के लिए काम खराब करना');
INSERT INTO translate VALUES (10, 'योगदान~काम में अपना उचित हिस्सा निभाना');
INSERT INTO translate VALUES (11, 'देर रात तक काम~रात में देर तक काम करना');
INSERT INTO translate VALUES (12, 'सौभाग्य~ऐसी अच्छी बात जो पहले बुरी लगी');
INSERT INTO translate VALUES (13, 'समस्या~एक साफ़ समस्या जिसके बारे में कोई बात नहीं करता');
INSERT INTO translate VALUES (14, 'छुपा रुस्तम~ऐसा व्यक्ति जो अप्रत्याशित रूप से जीतता है');
INSERT INTO translate VALUES (15, 'थोड़ा~ज़रूरत की तुलना में बहुत छोटी मात्रा');
