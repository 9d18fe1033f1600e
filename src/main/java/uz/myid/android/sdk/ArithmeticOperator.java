/*
 * Arithmetic operators and the min and max functions for an expression evaluator, each found
 * through its symbol by key(). evaluate turns every argument into a double and folds the values
 * left to right with the operator, after first handling a few one-argument cases.
 */
package uz.myid.android.sdk;

import java.util.List;

public class ArithmeticOperator implements ExpressionFunction {
   public static final ArithmeticOperator ADD = new ArithmeticOperator("+");
   /**
    * SUBTRACT, DIVIDE and MODULO are limited to two operands. ADD, MULTIPLY, MIN and MAX fold over
    * every operand.
    */
   public static final ArithmeticOperator SUBTRACT = new ArithmeticOperator("-", 2);
   public static final ArithmeticOperator MULTIPLY = new ArithmeticOperator("*");
   public static final ArithmeticOperator DIVIDE = new ArithmeticOperator("/", 2);
   public static final ArithmeticOperator MODULO = new ArithmeticOperator("%", 2);
   public static final ArithmeticOperator MIN = new ArithmeticOperator("min");
   public static final ArithmeticOperator MAX = new ArithmeticOperator("max");
   // Number of operands taken into account; 0 means no limit.
   public final int maxArgs;
   public final String symbol;

   public ArithmeticOperator(String symbol) {
      this(symbol, 0);
   }

   public ArithmeticOperator(String symbol, int maxArgs) {
      this.symbol = symbol;
      this.maxArgs = maxArgs;
   }

   @Override
   public String key() {
      return this.symbol;
   }

   @Override
   public Object evaluate(List args, Object context) throws ExpressionException {
      // An empty argument list gives null, not an error.
      if (args.isEmpty()) {
         return null;
      }
      if (args.size() == 1) {
         // A unary "+" on a string parses it. Unlike the fold below, a malformed number here
         // throws ExpressionException instead of giving null.
         if (this.symbol.equals("+") && args.get(0) instanceof String) {
            try {
               return Double.parseDouble((String)args.get(0));
            } catch (NumberFormatException e) {
               throw new ExpressionException(e);
            }
         }
         // A unary "-" on a Number negates it, so 4 gives -4.0.
         if (this.symbol.equals("-") && args.get(0) instanceof Number) {
            return ((Number)args.get(0)).doubleValue() * -1.0D;
         }
         // Other single arguments fall through to the fold and come back as a double, so "*" with
         // 5 gives 5.0.
         if (this.symbol.equals("/")) {
            return null;
         }
      }

      double[] values = new double[args.size()];

      // A string that does not parse, or an argument that is neither a String nor a Number, makes
      // the whole result null.
      for(int index = 0; index < args.size(); ++index) {
         Object arg = args.get(index);
         if (arg instanceof String) {
            try {
               values[index] = Double.parseDouble((String)arg);
            } catch (NumberFormatException e) {
               return null;
            }
         } else {
            if (!(arg instanceof Number)) {
               return null;
            }

            values[index] = ((Number)arg).doubleValue();
         }
      }

      double result = values[0];

      for(int index = 1; index < values.length; ++index) {
         int limit = this.maxArgs;
         // With a limit of 2 the loop stops at index 2. So "-" over 10, 3 and 2 gives 10 - 3 =
         // 7.0, and the 2 is ignored.
         if (index >= limit && limit != 0) {
            break;
         }

         switch(this.symbol) {
         case "%":
            result %= values[index];
            break;
         case "*":
            result *= values[index];
            break;
         case "+":
            result += values[index];
            break;
         case "-":
            result -= values[index];
            break;
         // Double arithmetic never throws on a zero divisor: "/" gives Infinity or NaN, and "%"
         // gives NaN.
         case "/":
            result /= values[index];
            break;
         case "max":
            result = Math.max(result, values[index]);
            break;
         case "min":
            result = Math.min(result, values[index]);
            break;
         // An unknown symbol leaves the result at the first operand.
         default:
            break;
         }
      }

      return result;
   }
}
