/* JNI side of com.ixvira.athena.lamemp3recode.SimpleLame: one LAME encoder, set up by init, freed by close. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;

JNIEXPORT void JNICALL Java_com_ixvira_athena_lamemp3recode_SimpleLame_init(JNIEnv *env, jclass cls,
        jint inSampling, jint outChannel, jint outSampling, jint outBitrate, jint quality)
{
    if (lame != NULL) {
        lame_close(lame);
    }
    lame = lame_init();
    lame_set_in_samplerate(lame, inSampling);
    lame_set_num_channels(lame, outChannel);
    lame_set_out_samplerate(lame, outSampling);
    lame_set_brate(lame, outBitrate);
    lame_set_quality(lame, quality);
    lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_ixvira_athena_lamemp3recode_SimpleLame_encode(JNIEnv *env, jclass cls,
        jshortArray bufferLeft, jshortArray bufferRight, jint samples, jbyteArray mp3buf)
{
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jshort *left, *right;
    jbyte *out;
    int result;

    if (lame == NULL) {
        return -1;
    }
    left = (*env)->GetPrimitiveArrayCritical(env, bufferLeft, NULL);
    right = (*env)->GetPrimitiveArrayCritical(env, bufferRight, NULL);
    out = (*env)->GetPrimitiveArrayCritical(env, mp3buf, NULL);
    result = lame_encode_buffer(lame, left, right, samples, (unsigned char *) out, size);
    (*env)->ReleasePrimitiveArrayCritical(env, mp3buf, out, 0);
    (*env)->ReleasePrimitiveArrayCritical(env, bufferRight, right, JNI_ABORT);
    (*env)->ReleasePrimitiveArrayCritical(env, bufferLeft, left, JNI_ABORT);
    return result;
}

JNIEXPORT jint JNICALL Java_com_ixvira_athena_lamemp3recode_SimpleLame_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf)
{
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out;
    int result;

    if (lame == NULL) {
        return -1;
    }
    out = (*env)->GetPrimitiveArrayCritical(env, mp3buf, NULL);
    result = lame_encode_flush(lame, (unsigned char *) out, size);
    (*env)->ReleasePrimitiveArrayCritical(env, mp3buf, out, 0);
    return result;
}

JNIEXPORT void JNICALL Java_com_ixvira_athena_lamemp3recode_SimpleLame_close(JNIEnv *env, jclass cls)
{
    if (lame != NULL) {
        lame_close(lame);
        lame = NULL;
    }
}
