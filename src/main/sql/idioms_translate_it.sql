-- Built into assets/idioms_translate_it.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'iniziare~avviare una conversazione amichevole');
INSERT INTO translate VALUES (1, 'facile~qualcosa di molto facile');
INSERT INTO translate VALUES (2, 'malato~sentirsi un po'' male');
INSERT INTO translate VALUES (3, 'dormire~andare a letto');
INSERT INTO translate VALUES (4, 'caro~costare moltissimo');
INSERT INTO translate VALUES (5, 'raramente~molto raramente');
INSERT INTO translate VALUES (6, 'rivelare~svelare un segreto');
INSERT INTO translate VALUES (7, 'smettere~smettere di lavorare per oggi');
INSERT INTO translate VALUES (8, 'avviare~dare il via a un''attività');
INSERT INTO translate VALUES (9, 'risparmiare~fare qualcosa male per risparmiare tempo o denaro');
INSERT INTO translate VALUES (10, 'contribuire~fare la propria parte di lavoro');
INSERT INTO translate VALUES (11, 'fare le ore piccole~lavorare fino a tarda notte');
INSERT INTO translate VALUES (12, 'fortuna~una cosa buona che all''inizio sembrava cattiva');
INSERT INTO translate VALUES (13, 'problema~un problema evidente di cui nessuno parla');
INSERT INTO translate VALUES (14, 'sorpresa~una persona che vince inaspettatamente');
INSERT INTO translate VALUES (15, 'goccia~una quantità minima rispetto al necessario');
