-- Built into assets/idioms_translate_tr.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'başlamak~samimi bir sohbet başlatmak');
INSERT INTO translate VALUES (1, 'kolay~çok kolay bir şey');
INSERT INTO translate VALUES (2, 'hasta~kendini biraz hasta hissetmek');
INSERT INTO translate VALUES (3, 'uyumak~yatmaya gitmek');
INSERT INTO translate VALUES (4, 'pahalı~çok pahalı olmak');
INSERT INTO translate VALUES (5, 'nadiren~çok nadiren');
INSERT INTO translate VALUES (6, 'açığa vurmak~bir sırrı söylemek');
INSERT INTO translate VALUES (7, 'bırakmak~bugünlük işi bırakmak');
INSERT INTO translate VALUES (8, 'başlatmak~bir etkinliği başlatmak');
INSERT INTO translate VALUES (9, 'işi baştan savmak~zaman ya da para kazanmak için bir işi kötü yapmak');
INSERT INTO translate VALUES (10, 'katkıda bulunmak~işin sana düşen payını yapmak');
INSERT INTO translate VALUES (11, 'gece çalışmak~gece geç saatlere kadar çalışmak');
INSERT INTO translate VALUES (12, 'şans~başta kötü görünen iyi bir şey');
INSERT INTO translate VALUES (13, 'sorun~kimsenin konuşmadığı açık bir sorun');
INSERT INTO translate VALUES (14, 'sürpriz~beklenmedik şekilde kazanan kişi');
INSERT INTO translate VALUES (15, 'az~gerekenle karşılaştırıldığında çok küçük bir miktar');
