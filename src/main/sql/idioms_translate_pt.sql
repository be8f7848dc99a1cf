-- Built into assets/idioms_translate_pt.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'começar~iniciar uma conversa amigável');
INSERT INTO translate VALUES (1, 'fácil~algo muito fácil de fazer');
INSERT INTO translate VALUES (2, 'doente~sentir-se um pouco doente');
INSERT INTO translate VALUES (3, 'dormir~ir para a cama');
INSERT INTO translate VALUES (4, 'caro~ser muito caro');
INSERT INTO translate VALUES (5, 'raramente~muito raramente');
INSERT INTO translate VALUES (6, 'revelar~contar um segredo');
INSERT INTO translate VALUES (7, 'parar~parar de trabalhar por hoje');
INSERT INTO translate VALUES (8, 'começar~dar início a uma atividade');
INSERT INTO translate VALUES (9, 'economizar~fazer algo mal para poupar tempo ou dinheiro');
INSERT INTO translate VALUES (10, 'contribuir~fazer a sua parte do trabalho');
INSERT INTO translate VALUES (11, 'trabalhar até tarde~trabalhar até altas horas da noite');
INSERT INTO translate VALUES (12, 'sorte~algo bom que a princípio parecia ruim');
INSERT INTO translate VALUES (13, 'problema~um problema óbvio de que ninguém fala');
INSERT INTO translate VALUES (14, 'surpresa~uma pessoa que vence inesperadamente');
INSERT INTO translate VALUES (15, 'pouco~uma quantidade muito pequena comparada ao necessário');
