-- Schema of the prepackaged database asset (my_database.sqlite), made by build/android.sh.
-- Column order follows the cursor indexes of the readers (SELECT * with fixed indexes).
-- category_list row 1: category_code (column 1) is sent as category_code, wu (column 2) is the
-- server base URL.
CREATE TABLE category_list (id INTEGER PRIMARY KEY, category_code TEXT, wu TEXT);
CREATE TABLE projects (id INTEGER PRIMARY KEY, title TEXT, project_type TEXT, project_ids TEXT);
CREATE TABLE category_master (id INTEGER PRIMARY KEY, name TEXT, project_id INTEGER);
CREATE TABLE question_master (id INTEGER PRIMARY KEY, category_id INTEGER, question TEXT,
    option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, solution TEXT,
    project_id INTEGER, question_type TEXT, status TEXT, created_at TEXT, question_id INTEGER);
CREATE TABLE single_question_master (id INTEGER PRIMARY KEY, category_id INTEGER, question TEXT,
    option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, solution TEXT,
    project_id INTEGER, question_type TEXT, status TEXT, created_at TEXT, question_id INTEGER);
CREATE TABLE practice_notes_subjects (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE practice_notes_category (id INTEGER PRIMARY KEY, project_id INTEGER, name TEXT);
CREATE TABLE practice_notes_sub_category (id INTEGER PRIMARY KEY, project_id INTEGER,
    category_id INTEGER, title TEXT, description TEXT);
CREATE TABLE practice_trick_subjects (id INTEGER PRIMARY KEY, title TEXT);
CREATE TABLE practice_tricks (id INTEGER PRIMARY KEY, title TEXT, trick TEXT, description TEXT,
    subject_id INTEGER);
CREATE TABLE my_questions (id INTEGER PRIMARY KEY, question_id INTEGER);
CREATE TABLE my_tricks (id INTEGER PRIMARY KEY, trick_id INTEGER);
CREATE TABLE quiz_level (id INTEGER PRIMARY KEY, quiz_level_score INTEGER);
CREATE TABLE daily_quiz_play (id INTEGER PRIMARY KEY, quiz_id INTEGER);
CREATE TABLE current_affairs_play (id INTEGER PRIMARY KEY, ca_id INTEGER);
