-- Built into assets/idioms_translate_fr.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'commencer~engager une conversation amicale');
INSERT INTO translate VALUES (1, 'facile~quelque chose de très facile');
INSERT INTO translate VALUES (2, 'malade~se sentir un peu malade');
INSERT INTO translate VALUES (3, 'dormir~aller se coucher');
INSERT INTO translate VALUES (4, 'cher~coûter très cher');
INSERT INTO translate VALUES (5, 'rarement~très rarement');
INSERT INTO translate VALUES (6, 'révéler~dévoiler un secret');
INSERT INTO translate VALUES (7, 'arrêter~arrêter de travailler pour aujourd''hui');
INSERT INTO translate VALUES (8, 'lancer~lancer une activité');
INSERT INTO translate VALUES (9, 'bâcler~mal faire quelque chose pour gagner du temps ou de l''argent');
INSERT INTO translate VALUES (10, 'contribuer~faire sa part du travail');
INSERT INTO translate VALUES (11, 'veiller~travailler tard dans la nuit');
INSERT INTO translate VALUES (12, 'chance~une bonne chose qui semblait mauvaise au début');
INSERT INTO translate VALUES (13, 'problème~un problème évident dont personne ne parle');
INSERT INTO translate VALUES (14, 'surprise~une personne qui gagne de façon inattendue');
INSERT INTO translate VALUES (15, 'peu~une quantité minime par rapport aux besoins');
