-- Built into assets/idioms_translate_es.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'empezar~iniciar una conversación amistosa');
INSERT INTO translate VALUES (1, 'fácil~algo muy fácil de hacer');
INSERT INTO translate VALUES (2, 'enfermo~sentirse un poco mal');
INSERT INTO translate VALUES (3, 'dormir~irse a la cama');
INSERT INTO translate VALUES (4, 'caro~ser muy caro');
INSERT INTO translate VALUES (5, 'raramente~muy raramente');
INSERT INTO translate VALUES (6, 'revelar~contar un secreto');
INSERT INTO translate VALUES (7, 'parar~dejar de trabajar por hoy');
INSERT INTO translate VALUES (8, 'comenzar~poner en marcha una actividad');
INSERT INTO translate VALUES (9, 'escatimar~hacer algo mal para ahorrar tiempo o dinero');
INSERT INTO translate VALUES (10, 'contribuir~hacer tu parte justa del trabajo');
INSERT INTO translate VALUES (11, 'trasnochar~trabajar hasta altas horas de la noche');
INSERT INTO translate VALUES (12, 'suerte~algo bueno que al principio parecía malo');
INSERT INTO translate VALUES (13, 'problema~un problema evidente del que nadie habla');
INSERT INTO translate VALUES (14, 'sorpresa~una persona que gana inesperadamente');
INSERT INTO translate VALUES (15, 'poco~una cantidad muy pequeña comparada con lo necesario');
