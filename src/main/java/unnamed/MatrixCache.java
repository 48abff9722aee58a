/*
 * Caches a 4x4 float matrix and its inverse, both computed from an android Matrix that the
 * modifier callback fills in. getMatrix recomputes only when matrixDirty is set. getInverse
 * recomputes only when inverseDirty is set and gets its source through getMatrix. invalidate sets
 * both flags, so the next reads refresh. Two Matrix objects take turns, so each refresh can be
 * compared against the previous transform.
 */
package unnamed;

import android.graphics.Matrix;

import java.io.Serializable;

public final class MatrixCache {

    public Serializable matrixValues;

    public boolean matrixDirty;

    public Object inverseValues;

    public boolean inverseDirty;

    public boolean invertible;

    public Object cachedMatrix;

    public Object previousMatrix;

    public Object modifier;

    public MatrixCache() {
        this.previousMatrix = MarkerValues.NONE;
        this.inverseDirty = true;
        this.matrixValues = SerialValues.NONE;
    }

    public float[] getMatrix(Object obj) {
        // Allocated on the first call, then kept and overwritten in place.
        float[] values = (float[]) this.matrixValues;
        if (values == null) {
            values = Matrices.create();
            this.matrixValues = values;
        }
        if (!this.matrixDirty) {
            return values;
        }
        Matrix matrix = (Matrix) this.cachedMatrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.cachedMatrix = matrix;
        }
        ((BiCallback) this.modifier).invoke(obj, matrix);
        Matrix previous = (Matrix) this.previousMatrix;
        // Values are copied only when the transform differs from the last one. An equal transform
        // leaves the array as it was.
        if (previous == null || !matrix.equals(previous)) {
            CommonUtils.getMatrixAs4x4(matrix, values);
            // swap the two matrices so the old one is reused next time
            this.cachedMatrix = previous;
            this.previousMatrix = matrix;
        }
        this.matrixDirty = false;
        return values;
    }

    public float[] getInverse(Object obj) {
        float[] inverse = (float[]) this.inverseValues;
        if (inverse == null) {
            inverse = Matrices.create();
            this.inverseValues = inverse;
        }

        if (this.inverseDirty) {
            // invert fills inverse and reports whether it succeeded. For a singular matrix,
            // getInverse returns null until the next invalidate.
            this.invertible = InternalUtils.invert(this.getMatrix(obj), inverse);
            this.inverseDirty = false;
        }

        return !this.invertible ? null : inverse;
    }

    public void invalidate() {
        this.matrixDirty = true;
        this.inverseDirty = true;
    }


    /**
     * getMatrix needs modifier to be set. Both caches start dirty, so the first reads compute.
     */
    public MatrixCache(BiCallback modifier) {
        this.modifier = modifier;
        this.matrixDirty = true;
        this.inverseDirty = true;
        this.invertible = true;
    }

    public MatrixCache(int unused) {
    }
}
