/* Stand-in for the native tag library "xiamitag" (libxiamitag.so, not to be had): the JNI side of
 * com.selvanix.core.audio.Tagger. writeTagImpl hands the TagInfo's fields to the tag writer of the
 * MediaTag stand-in (stubs/com/sds/android/ttpod/media/MediaTag.java), which writes an ID3v2 tag. */
#include <jni.h>

static jobject field(JNIEnv *env, jclass cls, jobject obj, const char *name, const char *sig) {
    jfieldID id = (*env)->GetFieldID(env, cls, name, sig);
    return id == NULL ? NULL : (*env)->GetObjectField(env, obj, id);
}

static jint intField(JNIEnv *env, jclass cls, jobject obj, const char *name) {
    jfieldID id = (*env)->GetFieldID(env, cls, name, "I");
    return id == NULL ? 0 : (*env)->GetIntField(env, obj, id);
}

JNIEXPORT jint JNICALL Java_com_selvanix_core_audio_Tagger_writeTagImpl(JNIEnv *env, jclass tagger, jstring path, jobject info) {
    const char *str = "Ljava/lang/String;";
    jclass infoClass;
    jclass writer;
    jmethodID write;
    if (path == NULL || info == NULL) {
        return -1003;
    }
    infoClass = (*env)->GetObjectClass(env, info);
    writer = (*env)->FindClass(env, "com/sds/android/ttpod/media/MediaTag");
    if (writer == NULL) {
        return -1004;
    }
    write = (*env)->GetStaticMethodID(env, writer, "writeTag",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;[BLjava/lang/String;)I");
    if (write == NULL) {
        return -1004;
    }
    return (*env)->CallStaticIntMethod(env, writer, write, path,
            field(env, infoClass, info, "title", str),
            field(env, infoClass, info, "album", str),
            field(env, infoClass, info, "artist", str),
            field(env, infoClass, info, "genre", str),
            intField(env, infoClass, info, "track"),
            intField(env, infoClass, info, "discNumber"),
            field(env, infoClass, info, "tagKey", str),
            field(env, infoClass, info, "cover", "[B"),
            field(env, infoClass, info, "coverMime", str));
}
