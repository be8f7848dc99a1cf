-- Built into assets/idioms_translate_cs.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'začít~začít přátelský rozhovor');
INSERT INTO translate VALUES (1, 'snadné~něco velmi snadného');
INSERT INTO translate VALUES (2, 'nemocný~cítit se trochu nemocně');
INSERT INTO translate VALUES (3, 'spát~jít spát');
INSERT INTO translate VALUES (4, 'drahý~být velmi drahý');
INSERT INTO translate VALUES (5, 'zřídka~velmi zřídka');
INSERT INTO translate VALUES (6, 'prozradit~prozradit tajemství');
INSERT INTO translate VALUES (7, 'skončit~pro dnešek přestat pracovat');
INSERT INTO translate VALUES (8, 'začít~zahájit nějakou činnost');
INSERT INTO translate VALUES (9, 'odbýt~udělat něco špatně, aby se ušetřil čas nebo peníze');
INSERT INTO translate VALUES (10, 'přispět~odvést svůj díl práce');
INSERT INTO translate VALUES (11, 'ponocovat~pracovat dlouho do noci');
INSERT INTO translate VALUES (12, 'štěstí~něco dobrého, co se nejprve zdálo špatné');
INSERT INTO translate VALUES (13, 'problém~zjevný problém, o kterém nikdo nemluví');
INSERT INTO translate VALUES (14, 'překvapení~člověk, který nečekaně vyhraje');
INSERT INTO translate VALUES (15, 'málo~velmi malé množství ve srovnání s potřebou');
