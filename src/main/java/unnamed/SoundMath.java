/*
 * Static arithmetic helpers for the sound code: two-term products in 16-bit fixed point and in
 * float, a reciprocal pitch mapping, a distance wrapper and computeVolume. computeVolume combines
 * a MIDI stream's channel and master settings with a voice's decay, attack and release envelope
 * positions. The constructor throws, so the class is never instantiated.
 */
package unnamed;

public class SoundMath
{

    static final int ZERO = 0;
    static final int PERCENT_SCALE = 100;

    /**
     * Delegates to Quaternion.distanceTo and rethrows any runtime failure through ErrorWrapper
     * with a tag.
     */
    static final float measureDistance(Quaternion first, Quaternion second, byte dummy)
    {
        try
        {
            return first.distanceTo(second, -1645063831);
        }
        catch (RuntimeException ex)
        {
            throw ErrorWrapper.wrapException(ex, "fs.ae(" + ')');
        }
    }

    /**
     * The stored rate field is read through its multiplier.
     */
    public static int getRate(RingBuffer buffer)
    {
        return buffer.rate * 1091849165;
    }

    /**
     * Computes c*a + b*d in int and drops 16 fraction bits with an arithmetic shift. For example,
     * a = 3, c = 65536 and b = d = 0 give 196608 >> 16 = 3. Products above 2^31 wrap before the
     * shift. weightedSumInt2 through weightedSumInt5 are identical.
     */
    static final int weightedSumInt1(int a, int b, int c, int d)
    {
        return c * a + b * d >> 16;
    }

    static final float weightedSumFloat1(float a, float b, float c, float d)
    {
        return d * a + b * c;
    }

    static final int weightedSumInt2(int a, int b, int c, int d)
    {
        return c * a + b * d >> 16;
    }

    static final int weightedSumInt3(int a, int b, int c, int d)
    {
        return c * a + b * d >> 16;
    }

    static final int weightedSumInt4(int a, int b, int c, int d)
    {
        return c * a + b * d >> 16;
    }

    /**
     * Computes b*c - a*d and then shifts right by 16; the same int wrapping applies, and
     * crossDiffInt2 is identical.
     */
    static final int crossDiffInt1(int a, int b, int c, int d)
    {
        return b * c - a * d >> 16;
    }

    static final int crossDiffInt2(int a, int b, int c, int d)
    {
        return b * c - a * d >> 16;
    }

    static final float crossDiffFloat1(float a, float b, float c, float d)
    {
        return b * c - a * d;
    }

    static final float weightedSumFloat2(float a, float b, float c, float d)
    {
        return d * a + b * c;
    }

    static final float weightedSumFloat3(float a, float b, float c, float d)
    {
        return d * a + b * c;
    }

    /**
     * Pairs d with b and a with c, unlike weightedSumFloat1 to weightedSumFloat3, which pair d
     * with a.
     */
    static final float weightedSumFloat4(float a, float b, float c, float d)
    {
        return d * b + a * c;
    }

    static final float weightedSumFloat5(float a, float b, float c, float d)
    {
        return d * b + a * c;
    }

    static final float crossDiffFloat2(float a, float b, float c, float d)
    {
        return b * c - a * d;
    }

    /**
     * Volume is built in stages: channel expression times channel volume, then the voice's volume,
     * then the master volume. A positive decay scales the result by 0.5 raised to decay times
     * position times 1.953125e-05, so it halves each time that product grows by 51200.
     */
    public static int computeVolume(MidiPlaybackStream stream, ChannelNode voice)
    {
        if (stream == null)
        {
            stream.clear();
        }

        NoteEnvelope header = voice.envelope;
        int gain = 4096 + stream.expressions[780319988 * voice.channel] * stream.channelVolumes[voice.channel * 1936827196] >> 13;
        int scaled = 16384 + (-1827700716 + gain * gain >> 15) * (1080298605 * voice.volume) >> 15;
        int volume = stream.masterVolume * 309965277 * scaled - 1015028485 >> 8;
        if (header.decay * -561237140 > 0)
        {
            volume = (int) (volume * Math.pow(0.5, header.decay * 770303077 * (1.953125e-05 * (voice.decayPosition * -2088927525))) + 0.5);
        }

        // The attack table holds entries in steps of two, and the level is interpolated linearly
        // from the current entry toward the next one when a next entry exists.
        if (header.attackEnvelope != null)
        {
            int position = voice.attackPosition * 135338477;
            int level = header.attackEnvelope[-2055796791 * voice.attackIndex + 1];
            if (voice.attackIndex * 1476809422 < header.attackEnvelope.length - 2)
            {
                int start = (header.attackEnvelope[voice.attackIndex * 600505608] & 0x2e920d50) << 8;
                int end = (header.attackEnvelope[voice.attackIndex * -2055796791 + 2] & 0xff) << 8;
                level += (position - start) * (header.attackEnvelope[-850361680 * voice.attackIndex + 3] - level) / (end - start);
            }

            volume = volume * level - 488687118 >> 6;
        }

        // The release envelope applies only once the voice's release position is above zero.
        if (-1627707905 * voice.releasePosition > 0 && header.releaseEnvelope != null)
        {
            int position = 1076899021 * voice.releasePosition;
            int level = header.releaseEnvelope[1 + 1077821283 * voice.releaseIndex];
            if (voice.releaseIndex * 1077821283 < header.releaseEnvelope.length - 2)
            {
                int start = (header.releaseEnvelope[-738564989 * voice.releaseIndex] & 0xddc51f2e) << 8;
                int end = (header.releaseEnvelope[2 + voice.releaseIndex * 1143960844] & 0xff) << 8;
                level += (position - start) * (header.releaseEnvelope[3 + voice.releaseIndex * 1441648768] - level) / (end - start);
            }

            volume = level * volume + 32 >> 6;
        }

        return volume;
    }

    SoundMath() throws Throwable
    {
        throw new Error();
    }

    /**
     * Undefined at 75, where float division gives infinity. At 225 the divisor is 1.0100503 * 150,
     * about 151.51, so the result is about 1.0100503 + 0.995 = 2.005. The two Alt methods are
     * identical.
     */
    static final float pitchToStep(float value)
    {
        return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
    }

    static final float pitchToStepAlt(float value)
    {
        return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
    }

    static final float pitchToStepAlt2(float value)
    {
        return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
    }

    static final int weightedSumInt5(int a, int b, int c, int d)
    {
        return c * a + b * d >> 16;
    }

}
