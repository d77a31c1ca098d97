package app.strings.pool;

import com.zalmemex.engine.R$string;

/**
 * Fixed texts, each a slice of POOL decoded with KEY through R$string.xorDecode. Nothing here
 * caches a result, so every call decodes again.
 */
public final class StringDecoder {
    /**
     * Shared by every slice; changing it, or any pool value, means re-coding all of them.
     */
    private static final int KEY = 453;
    /**
     * Slices lie end to end from 0, each offset being the previous offset plus its length. The
     * last slice ends at 418, the pool's length. Adding or widening a text shifts every later
     * getter by the same amount.
     */
    private static final short[] POOL = {
        397, 428, 438, 433, 426, 439, 444, 406, 422, 439, 416, 416, 427, 394, 439, 428,
        418, 428, 427, 420, 425, 387, 428, 433, 406, 433, 439, 416, 433, 422, 429, 387,
        428, 425, 425, 385, 416, 422, 426, 417, 416, 439, 388, 432, 433, 426, 397, 420,
        439, 417, 434, 420, 439, 416, 406, 426, 419, 433, 434, 420, 439, 416, 406, 444,
        438, 433, 416, 424, 406, 424, 420, 439, 433, 405, 425, 420, 444, 423, 420, 422,
        430, 395, 416, 445, 433, 485, 438, 426, 432, 439, 422, 416, 405, 439, 416, 435,
        428, 426, 432, 438, 485, 438, 426, 432, 439, 422, 416, 407, 416, 419, 439, 416,
        438, 429, 401, 428, 424, 416, 485, 438, 429, 428, 419, 433, 406, 422, 429, 416,
        417, 432, 425, 416, 387, 420, 435, 426, 439, 428, 433, 416, 390, 420, 433, 416,
        418, 426, 439, 428, 416, 438, 406, 416, 433, 433, 428, 427, 418, 438, 406, 433,
        420, 439, 433, 485, 426, 427, 485, 423, 426, 426, 433, 388, 432, 433, 426, 485,
        432, 437, 417, 420, 433, 416, 406, 429, 426, 434, 485, 422, 425, 426, 422, 430,
        406, 429, 426, 434, 485, 438, 437, 416, 416, 417, 406, 425, 416, 416, 437, 485,
        433, 428, 424, 416, 439, 401, 416, 445, 433, 485, 438, 428, 447, 416, 406, 424,
        420, 425, 425, 392, 416, 417, 428, 432, 424, 393, 420, 439, 418, 416, 401, 426,
        426, 425, 438, 402, 416, 423, 485, 432, 437, 425, 426, 420, 417, 390, 425, 416,
        420, 439, 485, 422, 420, 422, 429, 416, 396, 424, 437, 426, 439, 433, 384, 445,
        437, 426, 439, 433, 407, 416, 438, 416, 433, 390, 429, 416, 422, 430, 485, 432,
        437, 417, 420, 433, 416, 393, 420, 427, 418, 432, 420, 418, 416, 397, 416, 425,
        437, 387, 416, 416, 417, 423, 420, 422, 430, 388, 423, 426, 432, 433, 403, 416,
        439, 438, 428, 426, 427, 385, 416, 435, 428, 422, 416, 395, 416, 433, 434, 426,
        439, 430, 388, 417, 417, 439, 416, 438, 438, 406, 433, 426, 439, 420, 418, 416,
        392, 416, 424, 426, 439, 444, 407, 416, 438, 426, 425, 432, 433, 428, 426, 427,
        393, 428, 422, 416, 427, 438, 416, 390, 439, 416, 417, 428, 433, 438, 405, 425,
        420, 444, 425, 428, 438, 433, 438, 384, 427, 433, 439, 444, 485, 485, 393, 428,
        435, 416, 391, 426, 426, 430, 416, 417, 391, 426, 426, 430, 407, 416, 437, 425,
        420, 444,
    };

    public static String decodeString2611() {
        return R$string.xorDecode(POOL, 0, 7, KEY);
    }

    public static String decryptLiteral412() {
        return R$string.xorDecode(POOL, 7, 6, KEY);
    }

    public static String getPlainString1() {
        return R$string.xorDecode(POOL, 13, 8, KEY);
    }

    public static String getPlainString2() {
        return R$string.xorDecode(POOL, 21, 3, KEY);
    }

    public static String getEncodedString01() {
        return R$string.xorDecode(POOL, 24, 7, KEY);
    }

    public static String decryptString3427() {
        return R$string.xorDecode(POOL, 31, 4, KEY);
    }

    public static String decryptValue39() {
        return R$string.xorDecode(POOL, 35, 7, KEY);
    }

    public static String decryptString265() {
        return R$string.xorDecode(POOL, 42, 4, KEY);
    }

    public static String decryptString182() {
        return R$string.xorDecode(POOL, 46, 8, KEY);
    }

    public static String getPlainString3() {
        return R$string.xorDecode(POOL, 54, 8, KEY);
    }

    public static String getPlainString4() {
        return R$string.xorDecode(POOL, 62, 6, KEY);
    }

    public static String getDecryptedLiteral052() {
        return R$string.xorDecode(POOL, 68, 5, KEY);
    }

    public static String getDecryptedString192() {
        return R$string.xorDecode(POOL, 73, 8, KEY);
    }

    public static String decryptString3236() {
        return R$string.xorDecode(POOL, 81, 11, KEY);
    }

    public static String stringConstant41() {
        return R$string.xorDecode(POOL, 92, 15, KEY);
    }

    public static String getLookupString204() {
        return R$string.xorDecode(POOL, 107, 7, KEY);
    }

    public static String decryptString072() {
        return R$string.xorDecode(POOL, 114, 10, KEY);
    }

    public static String getString24() {
        return R$string.xorDecode(POOL, 124, 8, KEY);
    }

    public static String getPlainString5() {
        return R$string.xorDecode(POOL, 132, 8, KEY);
    }

    public static String decryptLiteral30() {
        return R$string.xorDecode(POOL, 140, 10, KEY);
    }

    public static String decryptConstant23() {
        return R$string.xorDecode(POOL, 150, 8, KEY);
    }

    public static String getDecodedString363() {
        return R$string.xorDecode(POOL, 158, 13, KEY);
    }

    public static String getPlainString6() {
        return R$string.xorDecode(POOL, 171, 11, KEY);
    }

    public static String decryptString4237() {
        return R$string.xorDecode(POOL, 182, 10, KEY);
    }

    public static String getPlainString7() {
        return R$string.xorDecode(POOL, 192, 10, KEY);
    }

    public static String getPlainString8() {
        return R$string.xorDecode(POOL, 202, 11, KEY);
    }

    public static String getPlainString9() {
        return R$string.xorDecode(POOL, 213, 9, KEY);
    }

    public static String getPlainString10() {
        return R$string.xorDecode(POOL, 222, 5, KEY);
    }

    public static String getEncodedString32() {
        return R$string.xorDecode(POOL, 227, 6, KEY);
    }

    public static String decryptString352() {
        return R$string.xorDecode(POOL, 233, 5, KEY);
    }

    public static String lookupConstant20() {
        return R$string.xorDecode(POOL, 238, 5, KEY);
    }

    public static String getPlainString11() {
        return R$string.xorDecode(POOL, 243, 10, KEY);
    }

    public static String getPlainString12() {
        return R$string.xorDecode(POOL, 253, 11, KEY);
    }

    public static String getPlainString13() {
        return R$string.xorDecode(POOL, 264, 6, KEY);
    }

    public static String decryptString3028() {
        return R$string.xorDecode(POOL, 270, 6, KEY);
    }

    public static String getPlainString14() {
        return R$string.xorDecode(POOL, 276, 5, KEY);
    }

    public static String decodeConstant023() {
        return R$string.xorDecode(POOL, 281, 12, KEY);
    }

    public static String decodeString273() {
        return R$string.xorDecode(POOL, 293, 8, KEY);
    }

    public static String decodeConstant303() {
        return R$string.xorDecode(POOL, 301, 4, KEY);
    }

    public static String decryptString2732() {
        return R$string.xorDecode(POOL, 305, 8, KEY);
    }

    public static String getPlainString15() {
        return R$string.xorDecode(POOL, 313, 5, KEY);
    }

    public static String decodeString379() {
        return R$string.xorDecode(POOL, 318, 7, KEY);
    }

    public static String getDecodedString394() {
        return R$string.xorDecode(POOL, 325, 6, KEY);
    }

    public static String getPlainString16() {
        return R$string.xorDecode(POOL, 331, 7, KEY);
    }

    public static String decodeText222() {
        return R$string.xorDecode(POOL, 338, 7, KEY);
    }

    public static String getLookupString175() {
        return R$string.xorDecode(POOL, 345, 7, KEY);
    }

    public static String getString402() {
        return R$string.xorDecode(POOL, 352, 6, KEY);
    }

    public static String decryptString0630() {
        return R$string.xorDecode(POOL, 358, 10, KEY);
    }

    public static String getDecryptedLiteral182() {
        return R$string.xorDecode(POOL, 368, 7, KEY);
    }

    public static String getPlainString17() {
        return R$string.xorDecode(POOL, 375, 7, KEY);
    }

    public static String decryptLiteral172() {
        return R$string.xorDecode(POOL, 382, 9, KEY);
    }

    public static String decryptString4140() {
        return R$string.xorDecode(POOL, 391, 6, KEY);
    }

    /**
     * A one-character slice, the shortest in the pool.
     */
    public static String getString03() {
        return R$string.xorDecode(POOL, 397, 1, KEY);
    }

    public static String decryptString3122() {
        return R$string.xorDecode(POOL, 398, 4, KEY);
    }

    public static String getString374() {
        return R$string.xorDecode(POOL, 402, 6, KEY);
    }

    public static String getPlainString18() {
        return R$string.xorDecode(POOL, 408, 4, KEY);
    }

    public static String getPlainString19() {
        return R$string.xorDecode(POOL, 412, 6, KEY);
    }
}
