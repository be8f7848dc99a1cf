-- Built into assets/idioms_translate_el.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'αρχή~να ξεκινήσεις μια φιλική συζήτηση');
INSERT INTO translate VALUES (1, 'εύκολο~κάτι πολύ εύκολο');
INSERT INTO translate VALUES (2, 'άρρωστος~νιώθω λίγο άρρωστος');
INSERT INTO translate VALUES (3, 'ύπνος~πάω για ύπνο');
INSERT INTO translate VALUES (4, 'ακριβό~κοστίζει πολύ ακριβά');
INSERT INTO translate VALUES (5, 'σπάνια~πολύ σπάνια');
INSERT INTO translate VALUES (6, 'αποκαλύπτω~λέω ένα μυστικό');
INSERT INTO translate VALUES (7, 'σταματώ~σταματώ τη δουλειά για σήμερα');
INSERT INTO translate VALUES (8, 'ξεκινώ~ξεκινώ μια δραστηριότητα');
INSERT INTO translate VALUES (9, 'τσαπατσουλιά~κάνω κάτι πρόχειρα για να γλιτώσω χρόνο ή χρήματα');
INSERT INTO translate VALUES (10, 'συμβάλλω~κάνω το μερίδιο της δουλειάς μου');
INSERT INTO translate VALUES (11, 'ξενύχτι~δουλεύω μέχρι αργά τη νύχτα');
INSERT INTO translate VALUES (12, 'τύχη~κάτι καλό που αρχικά φαινόταν κακό');
INSERT INTO translate VALUES (13, 'πρόβλημα~ένα φανερό πρόβλημα για το οποίο κανείς δεν μιλά');
INSERT INTO translate VALUES (14, 'έκπληξη~κάποιος που κερδίζει απροσδόκητα');
INSERT INTO translate VALUES (15, 'λίγο~μια πολύ μικρή ποσότητα σε σχέση με όσα χρειάζονται');
