-- Built into assets/idioms_translate_th.db by aapt.sh (sqlite3). _id is the 0-based row position and rows
-- line up with table_words (idioms_words.sql).
-- translation is "short translation~translated meaning".
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE translate (_id INTEGER PRIMARY KEY, translation TEXT);
INSERT INTO translate VALUES (0, 'เริ่มต้น~เริ่มบทสนทนาอย่างเป็นมิตร');
INSERT INTO translate VALUES (1, 'ง่าย~สิ่งที่ทำได้ง่ายมาก');
INSERT INTO translate VALUES (2, 'ไม่สบาย~รู้สึกไม่ค่อยสบาย');
INSERT INTO translate VALUES (3, 'นอน~เข้านอน');
INSERT INTO translate VALUES (4, 'แพง~แพงมาก');
INSERT INTO translate VALUES (5, 'นานๆครั้ง~นานๆ ครั้ง');
INSERT INTO translate VALUES (6, 'เปิดเผย~บอกความลับ');
INSERT INTO translate VALUES (7, 'เลิกงาน~หยุดทำงานสำหรับวันนี้');
INSERT INTO translate VALUES (8, 'เริ่ม~เริ่มกิจกรรม');
INSERT INTO translate VALUES (9, 'ทำลวกๆ~ทำสิ่งต่างๆ อย่างลวกๆ เพื่อประหยัดเวลาหรือเงิน');
INSERT INTO translate VALUES (10, 'มีส่วนร่วม~ทำงานในส่วนของตนอย่างเต็มที่');
INSERT INTO translate VALUES (11, 'ทำงานดึก~ทำงานจนดึกดื่น');
INSERT INTO translate VALUES (12, 'โชคดี~สิ่งดีที่ตอนแรกดูเหมือนไม่ดี');
INSERT INTO translate VALUES (13, 'ปัญหา~ปัญหาที่ชัดเจนแต่ไม่มีใครพูดถึง');
INSERT INTO translate VALUES (14, 'ม้ามืด~คนที่ชนะอย่างไม่คาดคิด');
INSERT INTO translate VALUES (15, 'น้อยนิด~ปริมาณที่น้อยมากเมื่อเทียบกับที่ต้องการ');
