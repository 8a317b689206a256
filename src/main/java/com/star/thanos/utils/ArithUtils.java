/*
 * Performs double arithmetic by turning both operands into BigDecimal, computing there, and
 * converting the result back to double; only divide rounds, to a caller-chosen number of decimal
 * places.
 */
package com.star.thanos.utils;

import java.math.BigDecimal;

public class ArithUtils {
    public static double add(double value1,double value2){
        // This factory takes the shortest decimal text of the double, not its exact binary
        // value.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.add(b2).doubleValue();
    }

    public static double subtract(double value1,double value2){
        // The BigDecimal(Double) constructor keeps the exact binary value, so 0.1 enters as
        // 0.1000000000000000055511151231257827…, unlike the valueOf path in add and divide.
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply(double value1,double value2){
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * A negative scale throws the checked IllegalAccessException; a zero divisor makes
     * BigDecimal.divide throw ArithmeticException.
     */
    public static double divide(double value1,double value2,int scale) throws IllegalAccessException{
        if(scale < 0){
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        // Rounds half up to scale places, e.g. divide(2, 3, 2) gives 0.67 and divide(1, 3, 2)
        // gives 0.33.
        return b1.divide(b2,scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
