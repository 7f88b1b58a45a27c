/*
 * Keeps a 3x4 affine transform in twelve float fields and changes it in place through identity
 * resets, rotations about X, Y and Z, and translations added to the last column. The X, Y and Z
 * rotations replace two whole rows with cos/sin mixes of themselves, translation column included,
 * so they also rotate any offset already added, and call order changes the result. Public wrappers
 * such as rotateX, rotateY, rotateZ, reset and translate forward to checked variants. Those
 * variants rethrow any RuntimeException through ErrorWrapper with a method tag. The text methods
 * print the three rows as comma-separated lines.
 */
package unnamed;

/**
 * Row-major 3x4 affine matrix: rotation in columns 0-2, translation in column 3.
 */
public class Matrix3x4 {
    /**
     * Each field mRC holds row R, column C. A point maps as x' = m00*x + m01*y + m02*z + m03, and
     * likewise for rows 1 and 2.
     */
    float m01;
    float m00;
    /**
     * Shared by every caller, so rotating or translating this instance changes it for all of them.
     */
    public static Matrix3x4 IDENTITY;
    float m02;
    float m12;
    float m11;
    float m03;
    float m10;
    float m20;
    float m13;
    float m21;
    float m23;
    float m22;

    static {
      // The constructor resets each new instance to identity, so the kept instance starts with a
      // diagonal of 1 and zero translation.
      Matrix3x4 identity;
      new Matrix3x4();
      identity = new Matrix3x4();
      Matrix3x4.IDENTITY = identity;
    }

    /**
     * Builds three newline-separated rows of four comma-separated values in Java's float text
     * form. The identity prints as 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0.
     */
    public static String formatMatrix(Matrix3x4 matrix) {
    if(matrix==null)
        matrix.makeIdentity();

    return matrix.m00+","+matrix.m01+","+matrix.m02+","+matrix.m03+"\n"+
    matrix.m10+","+matrix.m11+","+matrix.m12+","+matrix.m13+"\n"+
    matrix.m20+","+matrix.m21+","+matrix.m22+","+matrix.m23;
  }

    /**
     * Sets the diagonal m00, m11 and m22 to 1 and every other entry, translation included, to 0.
     */
    void setIdentity() {
        m23 = 0.0F;
        m13 = 0.0F;
        m03 = 0.0F;
        m12 = 0.0F;
        m02 = 0.0F;
        m21 = 0.0F;
        m01 = 0.0F;
        m20 = 0.0F;
        m10 = 0.0F;
        m22 = 1.0F;
        m11 = 1.0F;
        m00 = 1.0F;
    }

    /**
     * Left-multiplies by an X rotation: row 1 becomes cos*row1 - sin*row2 and row 2 becomes
     * sin*row1 + cos*row2. From identity with angle pi/2 (cos about 0, sin 1), m12 becomes about
     * -1 and m21 about 1.
     */
    public static void rotateXChecked(Matrix3x4 matrix, float angle, byte opaque) {
        if (matrix == null) {
            matrix.rotateMixed(angle, opaque);
            return;
        }

        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // Row 1 is saved first because it is overwritten before row 2 is computed from it.
            // Each row 2 entry is read before its own write.
            float m10S = matrix.m10;
            float m11S = matrix.m11;
            float m12S = matrix.m12;
            float m13S = matrix.m13;
            matrix.m10 = m10S * cos - sin * matrix.m20;
            matrix.m20 = m10S * sin + matrix.m20 * cos;
            matrix.m11 = cos * m11S - sin * matrix.m21;
            matrix.m21 = sin * m11S + cos * matrix.m21;
            matrix.m12 = cos * m12S - sin * matrix.m22;
            matrix.m22 = sin * m12S + cos * matrix.m22;
            matrix.m13 = cos * m13S - sin * matrix.m23;
            matrix.m23 = sin * m13S + cos * matrix.m23;
            return;
        } catch (RuntimeException e) {
            // The tag concatenates to the text tx.ah().
            throw ErrorWrapper.wrap(e, "tx.ah(" + ')');
        }
    }

    /**
     * Gives the same identity result as setIdentity but wraps any RuntimeException. The
     * constructor and reset both reach it.
     */
    void resetIdentity(int opaque) {
      try {
        m23 = 0.0F;
        m13 = 0.0F;
        m03 = 0.0F;
        m12 = 0.0F;
        m02 = 0.0F;
        m21 = 0.0F;
        m01 = 0.0F;
        m20 = 0.0F;
        m10 = 0.0F;
        m22 = 1.0F;
        m11 = 1.0F;
        m00 = 1.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tx.aq(" + ')');
      }

   }

    /**
     * Same three-line, comma-separated format as formatMatrix.
     */
    public String describe() {
        return ""+this.m00+","+this.m01+","+this.m02+","+this.m03+"\n"+
            this.m10+","+this.m11+","+this.m12+","+this.m13+"\n"+
            this.m20+","+this.m21+","+this.m22+","+this.m23;
    }


    /**
     * Left-multiplies by a Z rotation on rows 0 and 1. After translate(1,2,3) on identity, angle
     * pi/2 moves the offset to m03 about -2 and m13 about 1.
     */
    void rotateZChecked(float angle, int opaque) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float m00s = m00;
            float m01s = m01;
            float m02s = m02;
            float m03s = m03;

            m00 = m00s * cos - sin * m10;
            m10 = sin * m00s + m10 * cos;
            m01 = m01s * cos - m11 * sin;
            m11 = m11 * cos + sin * m01s;
            m02 = m02s * cos - sin * m12;
            m12 = m02s * sin + cos * m12;
            m03 = cos * m03s - m13 * sin;
            m13 = m13 * cos + sin * m03s;
        } catch (RuntimeException e) {

           throw ErrorWrapper.wrap(e, "tx.az(" + ')');
       }

   }
    /**
     * Mixes rows 0 and 2 as row0 = cos*row0 + sin*row2 and row2 = cos*row2 - sin*row0. From
     * identity with angle pi/2, m02 becomes about 1 and m20 about -1.
     */
    public void rotateYLocal(float yAngle) {
        float inv = (float) Math.cos(yAngle);
        float sin = (float) Math.sin(yAngle);
        float m00s = m00;
        float m01s = m01;
        float m02s = m02;
        float m03s = m03;

        m00 = m00s * inv + sin * m20;
        m20 = m20 * inv - m00s * sin;
        m01 = sin * m21 + inv * m01s;
        m21 = inv * m21 - m01s * sin;

        m02 = m02s * inv + sin * m22;
        m22 = inv * m22 - m02s * sin;
        m03 = sin * m23 + inv * m03s;
        m23 = m23 * inv - m03s * sin;
    }

    /**
     * Same format as describe, with any RuntimeException rethrown under the tag tx.toString().
     */
    @Override
    public String toString() {
      try {
          return ""+this.m00+","+this.m01+","+this.m02+","+this.m03+"\n"+this.m10+","+this.m11+","+this.m12+","+this.m13+"\n"+this.m20+","+this.m21+","+this.m22+","+this.m23;
      } catch (RuntimeException e) {

          throw ErrorWrapper.wrap(e, "tx.toString(" + ')');
      }

   }

    /**
     * Applies the X rotation to this matrix through the wrapped static path.
     */
    public void rotateX(float angle) {
        Matrix3x4.rotateXChecked(this, angle, (byte) 2);
    }

    public static void rotateX(Matrix3x4 matrix, float angle, byte opaque) {
        Matrix3x4.rotateXChecked(matrix, angle, opaque);
    }

    /**
     * Returns this matrix to identity, discarding any earlier rotation and translation.
     */
    public void reset() {
        this.resetIdentity(1946430714);
    }

    /**
     * Adds the offsets to the translation column in world space, after any rotation already held.
     */
    public void translate(float tx, float ty, float tz) {
        this.addTranslation(tx, ty, tz, 659583596);
    }

    /**
     * Same row 1 / row 2 X rotation as rotateXChecked, without the exception wrapping.
     */
    public void rotateXPost(float aa) {
        float cos = (float) Math.cos(aa);
        float sin = (float) Math.sin(aa);
        float m10S = m10;
        float m11S = m11;
        float m12S = m12;
        float m13S = m13;

        m10 = m10S * cos - sin * m20;
        m20 = m10S * sin + m20 * cos;
        m11 = cos * m11S - sin * m21;
        m21 = sin * m11S + cos * m21;
        m12 = cos * m12S - m22 * sin;
        m22 = m22 * cos + sin * m12S;
        m13 = cos * m13S - sin * m23;
        m23 = cos * m23 + sin * m13S;
    }

    /**
     * Same Y rotation formula as rotateYLocal.
     */
    public void rotateYPost(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00v = m00;
        float m01v = m01;
        float m02v = m02;
        float m03v = m03;

        m00 = m20 * sin + cos * m00v;
        m20 = m20 * cos - m00v * sin;
        m01 = cos * m01v + m21 * sin;
        m21 = cos * m21 - m01v * sin;
        m02 = m22 * sin + cos * m02v;
        m22 = cos * m22 - m02v * sin;
        m03 = cos * m03v + m23 * sin;
        m23 = m23 * cos - m03v * sin;
    }


    /**
     * Same output as describe, without the leading empty string.
     */
    public String describeMatrix() {
    return this.m00+","+this.m01+","+this.m02+","+this.m03+"\n"+this.m10+","+this.m11+","+this.m12+","+this.m13+"\n"+this.m20+","+this.m21+","+this.m22+","+this.m23;
  }

    /**
     * Every new matrix starts as identity.
     */
    public Matrix3x4() {
      this.resetIdentity(1946430714);
   }

    /**
     * Writes the same identity values as setIdentity.
     */
    void resetToIdentity() {
    this.m23 = 0.0F;
    this.m13 = 0.0F;
       this.m03 = 0.0F;
       this.m12 = 0.0F;
    this.m02 = 0.0F;
    this.m21 = 0.0F;
    this.m01 = 0.0F;
       this.m20 = 0.0F;
       this.m10 = 0.0F;
       this.m22 = 1.0F;
    this.m11 = 1.0F;
    this.m00 = 1.0F;
  }

    /**
     * Writes the same identity values as setIdentity.
     */
    void loadIdentity() {
       this.m23 = 0.0F;
       this.m13 = 0.0F;
       this.m03 = 0.0F;
       this.m12 = 0.0F;
       this.m02 = 0.0F;
       this.m21 = 0.0F;
    this.m01 = 0.0F;
    this.m20 = 0.0F;
    this.m10 = 0.0F;
       this.m22 = 1.0F;
       this.m11 = 1.0F;
       this.m00 = 1.0F;
   }

    /**
     * Same Y rotation as rotateYPost, but any RuntimeException is rethrown under the tag tx.ae().
     */
    public void rotateYChecked(float angle, int opaque) {
      try {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00v = m00;
        float m01v = m01;

        float m02v = m02;
        float m03v = m03;
        m00 = m20 * sin + m00v * cos;
        m20 = m20 * cos - m00v * sin;
        m01 = cos * m01v + m21 * sin;
        m21 = cos * m21 - m01v * sin;
        m02 = m22 * sin + cos * m02v;

        m22 = cos * m22 - m02v * sin;
        m03 = cos * m03v + sin * m23;
        m23 = m23 * cos - m03v * sin;
      } catch (RuntimeException e) {

         throw ErrorWrapper.wrap(e, "tx.ae(" + ')');
       }

    }

    /**
     * Same X rotation on rows 1 and 2 as rotateXPost.
     */
    public void rotateXLocal(float aa) {
        float cos = (float) Math.cos(aa);
        float sin = (float) Math.sin(aa);
        float m10S = m10;
        float m11S = m11;
        float m12S = m12;
        float m13S = m13;
        m10 = m10S * cos - sin * m20;
        m20 = cos * m20 + m10S * sin;
        m11 = cos * m11S - sin * m21;
        m21 = sin * m11S + cos * m21;

        m12 = cos * m12S - m22 * sin;
        m22 = m22 * cos + sin * m12S;
        m13 = cos * m13S - m23 * sin;
        m23 = cos * m23 + sin * m13S;
    }

    /**
     * Same X rotation on rows 1 and 2 as rotateXPost.
     */
    public void rotateXAlt(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m10v = m10;
        float m11v = m11;
        float m12v = m12;
        float m13v = m13;
        m10 = m10v * cos - sin * m20;
        m20 = cos * m20 + m10v * sin;
        m11 = cos * m11v - sin * m21;
        m21 = sin * m11v + cos * m21;
        m12 = cos * m12v - m22 * sin;
        m22 = m22 * cos + sin * m12v;
        m13 = cos * m13v - m23 * sin;
        m23 = cos * m23 + sin * m13v;
    }

    /**
     * Stores index multiplied by a fixed int into the settings' areaSoundEffectVolume, using int
     * arithmetic that wraps on overflow, then asks SettingsSaver to schedule a save.
     */
    public static void assignIndex(GameSettings settings, int index) {
        if(settings==null) {
            settings.isMutedPublic(index);
        }
        settings.areaSoundEffectVolume=-877585177*index;
        SettingsSaver.scheduleSave(1556881643);
    }

    void makeIdentity() {
        m23 = 0.0F;
        m13 = 0.0F;

        m03 = 0.0F;
        m12 = 0.0F;
        m02 = 0.0F;
        m21 = 0.0F;
        m01 = 0.0F;
        m20 = 0.0F;
        m10 = 0.0F;
        m22 = 1.0F;
        m11 = 1.0F;
        m00 = 1.0F;
    }

    /**
     * Plain addition to m03, m13 and m23. Two calls with (1,0,0) leave m03 two larger than before.
     */
    public void addTranslation(float val0, float val1, float val2, int opaque) {
      try {
         this.m03 += val0;
         this.m13 += val1;
        this.m23 += val2;
      } catch (RuntimeException e) {

         throw ErrorWrapper.wrap(e, "tx.aj(" + ')');
       }

    }

    /**
     * Same three-line text as describe.
     */
    public String toText() {
       return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
     }

    /**
     * Same Y rotation as rotateYLocal, with operands ordered cos first.
     */
    public void rotateYAlt(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00v = m00;
        float m01v = m01;
        float m02v = m02;
        float m03v = m03;
        m00 = cos * m00v + sin * m20;
        m20 = m20 * cos - m00v * sin;
        m01 = cos * m01v + sin * m21;
        m21 = cos * m21 - m01v * sin;

        m02 = cos * m02v + sin * m22;
        m22 = cos * m22 - m02v * sin;
        m03 = cos * m03v + sin * m23;
        m23 = m23 * cos - m03v * sin;
    }

    /**
     * Same Z rotation on rows 0 and 1 as rotateZChecked, without wrapping.
     */
    void rotateZPost(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00v = m00;
        float m01v = m01;
        float m02v = m02;
        float m03v = m03;
        m00 = m00v * cos - sin * m10;
        m10 = sin * m00v + m10 * cos;
        m01 = m01v * cos - m11 * sin;
        m11 = m11 * cos + sin * m01v;
        m02 = m02v * cos - sin * m12;

        m12 = m02v * sin + cos * m12;

        m03 = cos * m03v - m13 * sin;
        m13 = m13 * cos + sin * m03v;
    }

    /**
     * Same Z rotation as rotateZPost, with the cosine held in a variable named inv.
     */
    void rotateZLocal(float angle) {
        float inv = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00v = m00;
        float m01v = m01;
        float m02v = m02;
        float m03v = m03;
        m00 = m00v * inv - sin * m10;
        m10 = m10 * inv + m00v * sin;
        m01 = inv * m01v - sin * m11;
        m11 = inv * m11 + sin * m01v;

        m02 = inv * m02v - sin * m12;
        m12 = sin * m02v + m12 * inv;
        m03 = inv * m03v - m13 * sin;
        m13 = m13 * inv + m03v * sin;
    }

    /**
     * Static form of the row 1 / row 2 X rotation with no exception wrapping.
     */
    public static void rotateXOf(Matrix3x4 matrix, float angle) {
        if(matrix==null) {
            matrix.describeMatrix();
        }
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m10S = matrix.m10;
        float m11S = matrix.m11;
        float m12S = matrix.m12;
        float m13S = matrix.m13;
        matrix.m10 = m10S * cos - sin * matrix.m20;
        matrix.m20 = m10S * sin + matrix.m20 * cos;
        matrix.m11 = m11S * cos - sin * matrix.m21;
        matrix.m21 = sin * m11S + matrix.m21 * cos;
        matrix.m12 = m12S * cos - sin * matrix.m22;
        matrix.m22 = sin * m12S + matrix.m22 * cos;
        matrix.m13 = m13S * cos - sin * matrix.m23;
        matrix.m23 = matrix.m23 * cos + sin * m13S;
    }

    /**
     * Forwards to the wrapped Y rotation.
     */
    public void rotateY(float angle) {
        this.rotateYChecked(angle, 1510729521);
    }

    /**
     * Forwards to the wrapped Z rotation.
     */
    public void rotateZ(float angle) {
        this.rotateZChecked(angle, 690867967);
    }

    /**
     * Same world-space offset addition as addTranslation, with no exception wrapping.
     */
    public void translateAlt(float dx, float dy, float dz) {
        m03 += dx;
        m13 += dy;
        m23 += dz;
    }

    /**
     * Rotation variant that mixes entries across rows and columns; each
     * assignment sees the entries already updated before it.
     */
    public void rotateMixed(float angle, byte opaque) {
        float sin;
        try {
            float m10s;
            float cos = (float) Math.cos(angle);
            sin = (float) Math.sin(angle);
            // Only m20, m01, m02 and m10 are snapshotted. Other entries are read live, so the m23
            // line sees the m03 written just before it, and the m00 line sees the m12 written near
            // the start.
            float m20s = m20;
            float m01s = m01;
            float m02s = m02;
            m10s = m10;
            m22 = m20s * cos - sin * m13;
            m12 = cos * m03 + m20s * sin;
            m02 = cos * m01s - sin * m22;
            m20 = sin * m01s + cos * m21;
            m01 = cos * m02s - m23 * sin;
            m03 = m10 * cos + sin * m02s;
            m23 = cos * m10s - m03 * sin;
            m00 = cos * m12 + sin * m10s;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tx.ah(" + ')');
        }
    }
}
