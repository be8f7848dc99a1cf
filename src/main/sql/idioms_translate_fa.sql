-- Built into assets/idioms_translate_fa.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'شروع~شروع یک گفتگوی دوستانه');
INSERT INTO translate VALUES (1, 'آسان~کاری بسیار آسان');
INSERT INTO translate VALUES (2, 'بیمار~کمی احساس ناخوشی کردن');
INSERT INTO translate VALUES (3, 'خواب~به رختخواب رفتن');
INSERT INTO translate VALUES (4, 'گران~بسیار گران بودن');
INSERT INTO translate VALUES (5, 'به‌ندرت~خیلی به‌ندرت');
INSERT INTO translate VALUES (6, 'فاش کردن~گفتن یک راز');
INSERT INTO translate VALUES (7, 'دست کشیدن~دست کشیدن از کار برای امروز');
INSERT INTO translate VALUES (8, 'آغاز~شروع کردن یک فعالیت');
INSERT INTO translate VALUES (9, 'سرسری کاری~بد انجام دادن کاری برای صرفه‌جویی در وقت یا پول');
INSERT INTO translate VALUES (10, 'مشارکت~انجام دادن سهم منصفانه خود از کار');
INSERT INTO translate VALUES (11, 'شب‌بیداری~کار کردن تا دیروقت شب');
INSERT INTO translate VALUES (12, 'خوش‌شانسی~چیزی خوب که اول بد به نظر می‌رسید');
INSERT INTO translate VALUES (13, 'مشکل~مشکلی آشکار که کسی درباره‌اش حرف نمی‌زند');
INSERT INTO translate VALUES (14, 'غافلگیری~کسی که به‌طور غیرمنتظره برنده می‌شود');
INSERT INTO translate VALUES (15, 'اندک~مقداری بسیار کم در مقایسه با نیاز');
