package com.ixvira.athena.lamemp3recode;

public class SimpleLame {

	/**
	 * Returns the number of bytes written into mp3buf. EncodeTask treats a negative result as an
	 * error and 0 as nothing to write.
	 */
	public static native int encode(short[] buffer_l, short[] buffer_r,
                                    int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	/**
	 *
	 * @param inSampling 采样率
	 * @param outChannel 声道
	 * @param outSampling 采样率
	 * @param outBitrate 码率
	 * @param mode 压缩质量
	 */
	public static native void init(int inSampling, int outChannel,
                                   int outSampling, int outBitrate, int mode);

	public static void initEncoder(int sampleRate, int channelCount, int outSampleRate, int bitRate){
		// The last init argument, the quality mode, is fixed at 7.
		init(sampleRate, channelCount, outSampleRate, bitRate, 7);
	}

	public static native void close();


}
