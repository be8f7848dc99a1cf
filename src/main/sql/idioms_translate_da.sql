-- Built into assets/idioms_translate_da.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'begynde~at starte en venlig samtale');
INSERT INTO translate VALUES (1, 'let~noget meget let');
INSERT INTO translate VALUES (2, 'syg~at føle sig lidt syg');
INSERT INTO translate VALUES (3, 'sove~at gå i seng');
INSERT INTO translate VALUES (4, 'dyr~at være meget dyr');
INSERT INTO translate VALUES (5, 'sjældent~meget sjældent');
INSERT INTO translate VALUES (6, 'afsløre~at afsløre en hemmelighed');
INSERT INTO translate VALUES (7, 'stoppe~at holde fri for i dag');
INSERT INTO translate VALUES (8, 'starte~at sætte en aktivitet i gang');
INSERT INTO translate VALUES (9, 'sjuske~at gøre noget dårligt for at spare tid eller penge');
INSERT INTO translate VALUES (10, 'bidrage~at gøre sin del af arbejdet');
INSERT INTO translate VALUES (11, 'arbejde sent~at arbejde til langt ud på natten');
INSERT INTO translate VALUES (12, 'held~noget godt, der først virkede dårligt');
INSERT INTO translate VALUES (13, 'problem~et tydeligt problem, som ingen taler om');
INSERT INTO translate VALUES (14, 'overraskelse~en person, der uventet vinder');
INSERT INTO translate VALUES (15, 'lidt~en meget lille mængde i forhold til behovet');
