/*
 * Declares a single operation that takes a plaintext byte array alongside a ciphertext byte array.
 */
package unnamed;

interface RoundTransform {

    /**
     * Returns nothing, so any output must go through the passed arrays or other state.
     */
    public void transform(final byte[] plaintext, final byte[] ciphertext);
}
