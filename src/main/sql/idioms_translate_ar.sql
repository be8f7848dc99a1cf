-- Built into assets/idioms_translate_ar.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'بدء~أن تبدأ محادثة ودية');
INSERT INTO translate VALUES (1, 'سهل~شيء سهل جدا');
INSERT INTO translate VALUES (2, 'مريض~الشعور بتوعك بسيط');
INSERT INTO translate VALUES (3, 'نوم~الذهاب إلى الفراش');
INSERT INTO translate VALUES (4, 'غالٍ~أن يكون غاليًا جدًا');
INSERT INTO translate VALUES (5, 'نادرًا~نادرًا جدًا');
INSERT INTO translate VALUES (6, 'كشف~أن تفشي سرًا');
INSERT INTO translate VALUES (7, 'توقف~التوقف عن العمل لهذا اليوم');
INSERT INTO translate VALUES (8, 'بدء~أن تبدأ نشاطًا');
INSERT INTO translate VALUES (9, 'إهمال~أداء عمل بشكل سيئ لتوفير الوقت أو المال');
INSERT INTO translate VALUES (10, 'مساهمة~أن تقوم بنصيبك العادل من العمل');
INSERT INTO translate VALUES (11, 'سهر~العمل حتى وقت متأخر من الليل');
INSERT INTO translate VALUES (12, 'نعمة~شيء جيد بدا سيئًا في البداية');
INSERT INTO translate VALUES (13, 'مشكلة~مشكلة واضحة لا يتحدث عنها أحد');
INSERT INTO translate VALUES (14, 'مفاجأة~شخص يفوز بشكل غير متوقع');
INSERT INTO translate VALUES (15, 'قليل~كمية صغيرة جدًا مقارنة بما هو مطلوب');
