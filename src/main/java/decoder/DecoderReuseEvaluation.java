package decoder;

/**
 * Whether a decoder could be kept for a new input format.
 */
public class DecoderReuseEvaluation {
}
