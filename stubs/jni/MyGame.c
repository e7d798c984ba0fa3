/*
 * Stand-in for the game's native library "MyGame" (cocos2d-x engine and game logic), which is
 * not part of this project. It implements AppActivity's native methods and does nothing but
 * print, through Java's System.out, one line per call: the method's name, then its argument
 * (a byte[] as its first byte as a character, then the other bytes as numbers).
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void sayBytes(JNIEnv *env, const char *name, jbyteArray array)
{
    char line[512];
    jsize length = (*env)->GetArrayLength(env, array);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    int used = snprintf(line, sizeof line, "%s", name);
    for (jsize i = 0; i < length && used < (int) sizeof line - 8; i++)
        used += snprintf(line + used, sizeof line - used, i == 0 ? " %c" : " %d", bytes[i]);
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
    say(env, line);
}

static void sayInt(JNIEnv *env, const char *name, jint value)
{
    char line[64];
    snprintf(line, sizeof line, "%s %d", name, value);
    say(env, line);
}

static void sayString(JNIEnv *env, const char *name, jstring value)
{
    char line[512];
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(line, sizeof line, "%s %s", name, chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    say(env, line);
}

#define BYTES(name) JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_##name(JNIEnv *env, jclass c, jbyteArray a) { sayBytes(env, #name, a); }
#define INT(name) JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_##name(JNIEnv *env, jclass c, jint n) { sayInt(env, #name, n); }
#define STRING(name) JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_##name(JNIEnv *env, jclass c, jstring s) { sayString(env, #name, s); }

BYTES(doneGooPlayMessage)
BYTES(doneJNIMessage)
INT(doneCountryCode)
INT(doneLangageCode)
STRING(doneGooPlayNation)
STRING(doneGooPlayEnemyName)
STRING(doneGooPlayEnemyNation)
STRING(doneVerCode)
STRING(doneInappList)
