/*
 * Stand-in for the game's native engine (libmbengine), not the engine itself: it renders
 * nothing and runs no game. It keeps the activity that started it, answers the natives that
 * the Java side declares, and appends one line per call it receives to <gameRoot>/rgl_log.txt
 * (never to stdout, which the test runner reads). Its texture "conversion" only wraps a file's
 * bytes in the MBTXC001 header: there is no real ASTC or ETC1 compression here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define TARGET_ASTC 1
#define STATE_SCAN 0
#define STATE_CONVERT 1
#define STATE_VERIFY 2

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char log_path[4096];
static jobject activity;
static jlong session_token;
static jlong last_token;
static jchar *session_text;
static jsize session_length;
static long temporary_counter;

static void log_line(const char *format, ...) {
    pthread_mutex_lock(&lock);
    FILE *log = log_path[0] ? fopen(log_path, "a") : NULL;
    if (log) {
        va_list arguments;
        va_start(arguments, format);
        vfprintf(log, format, arguments);
        va_end(arguments);
        fputc('\n', log);
        fclose(log);
    }
    pthread_mutex_unlock(&lock);
}

static const char *chars(JNIEnv *env, jstring value) {
    return value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
}

static void release(JNIEnv *env, jstring value, const char *text) {
    if (text) (*env)->ReleaseStringUTFChars(env, value, text);
}

static void call_text_input(JNIEnv *env, const char *method) {
    jclass view = (*env)->FindClass(env, "com/telbeno/mbwarband/MBTextInputView");
    jmethodID id = view ? (*env)->GetStaticMethodID(env, view, method, "(Landroid/app/Activity;)V") : NULL;
    if (id && activity) (*env)->CallStaticVoidMethod(env, view, id, activity);
}

JNIEXPORT void JNICALL Java_com_telbeno_mbwarband_MBGameActivity_nativeStart(
        JNIEnv *env, jclass type, jobject caller, jstring game_root, jstring module_directory,
        jstring save_directory, jstring language) {
    if (activity) (*env)->DeleteGlobalRef(env, activity);
    activity = (*env)->NewGlobalRef(env, caller);
    const char *root = chars(env, game_root);
    const char *module = chars(env, module_directory);
    const char *saves = chars(env, save_directory);
    const char *code = chars(env, language);
    pthread_mutex_lock(&lock);
    snprintf(log_path, sizeof log_path, "%s/rgl_log.txt", root ? root : ".");
    pthread_mutex_unlock(&lock);
    log_line("start root=%s module=%s saves=%s language=%s", root ? root : "",
             module ? module : "(none)", saves ? saves : "", code ? code : "");
    release(env, game_root, root);
    release(env, module_directory, module);
    release(env, save_directory, saves);
    release(env, language, code);
}

JNIEXPORT void JNICALL Java_com_telbeno_mbwarband_MBTouchControlsView_nativeAction(
        JNIEnv *env, jclass type, jint action, jboolean pressed) {
    log_line("action %d %s", (int) action, pressed ? "pressed" : "released");
    jfieldID chat = (*env)->GetStaticFieldID(env, type, "ACTION_CHAT", "I");
    if (pressed && chat && action == (*env)->GetStaticIntField(env, type, chat)) {
        call_text_input(env, "show");
    }
}

JNIEXPORT jlong JNICALL Java_com_telbeno_mbwarband_MBTextInputView_nativeBeginTextSession(
        JNIEnv *env, jclass type) {
    session_token = ++last_token;
    session_length = 0;
    log_line("text begin %lld", (long long) session_token);
    return session_token;
}

/* The edit deletes before the cursor first, then inserts; a submitting edit ends the entry. */
JNIEXPORT jboolean JNICALL Java_com_telbeno_mbwarband_MBTextInputView_nativeApplyTextEdit(
        JNIEnv *env, jclass type, jlong token, jint delete_before, jstring text, jboolean submit) {
    if (token == 0 || token != session_token || delete_before < 0 || text == NULL) return JNI_FALSE;
    jsize insert = (*env)->GetStringLength(env, text);
    jchar *grown = realloc(session_text, sizeof(jchar) * (session_length + insert + 1));
    if (!grown) return JNI_FALSE;
    session_text = grown;
    session_length -= delete_before < session_length ? delete_before : session_length;
    (*env)->GetStringRegion(env, text, 0, insert, session_text + session_length);
    session_length += insert;
    const char *inserted = chars(env, text);
    log_line("text edit delete=%d insert=%s", (int) delete_before, inserted);
    release(env, text, inserted);
    if (submit) {
        jstring whole = (*env)->NewString(env, session_text, session_length);
        const char *line = chars(env, whole);
        log_line("text submit %s", line);
        release(env, whole, line);
        call_text_input(env, "hide");
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_telbeno_mbwarband_MBTextInputView_nativeEndTextSession(
        JNIEnv *env, jclass type, jlong token) {
    if (token != session_token) return;
    session_token = 0;
    session_length = 0;
    log_line("text end %lld", (long long) token);
}

JNIEXPORT jint JNICALL Java_com_telbeno_mbwarband_MBModTextureCodec_nativeProbeTextureTarget(
        JNIEnv *env, jclass type) {
    return TARGET_ASTC;
}

JNIEXPORT jint JNICALL Java_com_telbeno_mbwarband_MBModTextureCodec_nativeInspectTexture(
        JNIEnv *env, jclass type, jstring path, jint target) {
    const char *name = chars(env, path);
    FILE *file = name ? fopen(name, "rb") : NULL;
    release(env, path, name);
    if (!file) return -1;
    unsigned char header[88];
    size_t count = fread(header, 1, sizeof header, file);
    fclose(file);
    if (count >= 9 && memcmp(header, "MBTXC001", 8) == 0) {
        return header[8] == target ? STATE_VERIFY : STATE_CONVERT;
    }
    if (count >= 4 && memcmp(header, "DDS ", 4) == 0) {
        /* The pixel format's fourCC sits at byte 84 of a DDS file. */
        const unsigned char *four_cc = header + 84;
        if (count == sizeof header && (memcmp(four_cc, "DXT1", 4) == 0
                || memcmp(four_cc, "DXT3", 4) == 0 || memcmp(four_cc, "DXT5", 4) == 0)) {
            return STATE_CONVERT;
        }
        return STATE_SCAN;
    }
    return -1;
}

JNIEXPORT jboolean JNICALL Java_com_telbeno_mbwarband_MBModTextureCodec_nativeConvertTexture(
        JNIEnv *env, jclass type, jstring path, jint target) {
    const char *name = chars(env, path);
    if (!name) return JNI_FALSE;
    char temporary[4200];
    pthread_mutex_lock(&lock);
    snprintf(temporary, sizeof temporary, "%s.mbtex.tmp.%ld", name, ++temporary_counter);
    pthread_mutex_unlock(&lock);
    jboolean done = JNI_FALSE;
    FILE *input = fopen(name, "rb");
    FILE *output = input ? fopen(temporary, "wb") : NULL;
    if (output) {
        unsigned char buffer[64 * 1024];
        size_t count;
        int failed = fwrite("MBTXC001", 1, 8, output) != 8 || fputc((int) target, output) == EOF;
        while (!failed && (count = fread(buffer, 1, sizeof buffer, input)) > 0) {
            failed = fwrite(buffer, 1, count, output) != count;
        }
        failed |= ferror(input) || fflush(output) != 0 || fsync(fileno(output)) != 0;
        failed |= fclose(output) != 0;
        done = !failed && rename(temporary, name) == 0;
        if (!done) unlink(temporary);
    }
    if (input) fclose(input);
    release(env, path, name);
    return done;
}
