/*
 * Stand-in for the node library's libgojni.so: every native method of package mobile hands its call
 * to the Java stand-in go.StandIn.
 */
#include <jni.h>

static jclass standIn(JNIEnv *e) { return (*e)->FindClass(e, "go/StandIn"); }

static jint ref(JNIEnv *e, jobject o) {
    return (*e)->GetIntField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "refnum", "I"));
}

/* Calls go.StandIn's static method NAME, of JNI signature SIG, through CallStatic<K>Method. */
#define CALL(K, NAME, SIG, ...) \
    (*e)->CallStatic##K##Method(e, standIn(e), (*e)->GetStaticMethodID(e, standIn(e), NAME, SIG), __VA_ARGS__)
#define STR "Ljava/lang/String;"

#define NEW(C) \
    JNIEXPORT jint JNICALL Java_mobile_##C##__1_1New(JNIEnv *e, jclass c) { return CALL(Int, "newObject", "()I", 0); }

/* A getter and setter of class CLASS; K names the JNI call and go.StandIn's getter. */
#define FIELD(C, N, T, K, S) \
    JNIEXPORT T JNICALL Java_mobile_##C##_get##N(JNIEnv *e, jobject o) { \
        return (T) CALL(K, "get" #K, "(I" STR ")" S, ref(e, o), (*e)->NewStringUTF(e, #N)); } \
    JNIEXPORT void JNICALL Java_mobile_##C##_set##N(JNIEnv *e, jobject o, T v) { \
        CALL(Void, "set", "(I" STR S ")V", ref(e, o), (*e)->NewStringUTF(e, #N), v); }
#define FIELD_OF(C, N, T, K, S) FIELD(C, N, T, K, S)
#define Z(N) FIELD_OF(CLASS, N, jboolean, Boolean, "Z")
#define J(N) FIELD_OF(CLASS, N, jlong, Long, "J")
#define B(N) FIELD_OF(CLASS, N, jbyte, Byte, "B")
#define S(N) FIELD_OF(CLASS, N, jstring, Object, STR)

#define CLASS MobileNodeOptions
NEW(MobileNodeOptions)
Z(FullNodeMode) Z(BootnodeMode) S(Bootnodes) S(StaticNodes) S(DataDir) S(WelcomeMessage)
S(BlockchainRpcEndpoint) S(SwapInitialDeposit) S(PaymentThreshold) Z(SwapEnable) Z(ChequebookEnable)
Z(UsePostageSnapshot) Z(Mainnet) J(NetworkID) S(NATAddr) J(CacheCapacity) J(DBOpenFilesLimit)
J(DBWriteBufferSize) J(DBBlockCacheCapacity) Z(DBDisableSeeksCompaction) Z(RetrievalCaching)
#undef CLASS
#define CLASS ReadableBandwidthStats
NEW(ReadableBandwidthStats)
S(TotalInMB) S(TotalOutMB) S(RateInMBps) S(RateOutMBps)
#undef CLASS
#define CLASS StampData
NEW(StampData)
S(Label) S(BatchIdHex) S(BatchAmount) B(BatchDepth) B(BucketDepth) Z(ImmutableFlag)

JNIEXPORT jstring JNICALL Java_mobile_StampManager_buyStamp(JNIEnv *e, jobject o, jstring amount,
        jstring depth, jstring label, jboolean waitTx) {
    return CALL(Object, "buyStamp", "(I" STR STR STR "Z)" STR, ref(e, o), amount, depth, label, waitTx);
}

JNIEXPORT void JNICALL Java_mobile_StampManager_getAllBatches(JNIEnv *e, jobject o) {
    CALL(Void, "getAllBatches", "(I)V", ref(e, o));
}

JNIEXPORT void JNICALL Java_mobile_Mobile_startNode(JNIEnv *e, jclass c, jobject options) {
    CALL(Void, "startNode", "(I)V", ref(e, options));
}

JNIEXPORT void JNICALL Java_mobile_Mobile_stopNode(JNIEnv *e, jclass c) {
    CALL(Void, "stopNode", "()V", 0);
}
