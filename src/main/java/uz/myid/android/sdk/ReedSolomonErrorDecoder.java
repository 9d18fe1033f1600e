/*
 * Corrects a Reed-Solomon codeword in place over GaloisField.DEFAULT. decode computes twoS
 * syndromes and returns 0 if all are zero. Otherwise it runs the extended Euclidean algorithm on
 * x^twoS and the syndrome polynomial to get the error locator sigma and the evaluator omega. It
 * then finds the locator's roots by exhaustive search and the magnitudes by Forney's formula, and
 * subtracts each magnitude at its position. Decoding failures raise ServerException.
 */
package uz.myid.android.sdk;

public final class ReedSolomonErrorDecoder {
   public final GaloisField field = GaloisField.DEFAULT;

   /**
    * Returns how many symbols were corrected and rewrites received in place; erasures may be null.
    */
   public int decode(int[] received, int twoS, int[] erasures) throws ServerException {
      GenericPolynomial poly = new GenericPolynomial(this.field, received);
      int[] syndromeCoefficients = new int[twoS];
      boolean noError = true;

      GenericPolynomial errorEvaluator;
      for(int i = twoS; i > 0; --i) {
         // Each syndrome is received(alpha^i), stored with i = twoS at index 0 down to i = 1 at
         // the last index; for example, twoS 4 puts S4 at 0 and S1 at 3.
         int eval = poly.evaluateAt(this.field.exp(i));
         syndromeCoefficients[twoS - i] = eval;
         if (eval != 0) {
            noError = false;
         }
      }

      if (noError) {
         return 0;
      } else {
         // Product of the erasure locator terms; the correction below does not use it.
         GenericPolynomial knownErrors = this.field.one();
         if (erasures != null) {
            int[] erasureList = erasures;
            int erasureCount = erasures.length;

            for(int index = 0; index < erasureCount; ++index) {
               int erasure = erasureList[index];
               // Index e of received corresponds to power received.length - 1 - e, because index 0
               // holds the highest-degree coefficient.
               int b = this.field.exp(received.length - 1 - erasure);
               errorEvaluator = new GenericPolynomial(this.field, new int[]{this.field.subtract(0, b), 1});
               knownErrors = knownErrors.multiply(errorEvaluator);
            }
         }

         GenericPolynomial syndrome = new GenericPolynomial(this.field, syndromeCoefficients);
         GenericPolynomial[] sigmaOmega = this.runEuclideanAlgorithm(this.field.monomial(twoS, 1), syndrome, twoS);
         GenericPolynomial sigma = sigmaOmega[0];
         GenericPolynomial omega = sigmaOmega[1];
         int[] errorLocations = this.findErrorLocations(sigma);
         int[] errorMagnitudes = this.findErrorMagnitudes(omega, sigma, errorLocations);

         for(int i = 0; i < errorLocations.length; ++i) {
            // Location alpha^k maps back to index length - 1 - k; for example, with 10 symbols and
            // log 2, index 7 is corrected. A negative index means the root lies outside the
            // codeword.
            int position = received.length - 1 - this.field.log(errorLocations[i]);
            if (position < 0) {
               throw ServerException.create();
            }

            received[position] = this.field.subtract(received[position], errorMagnitudes[i]);
         }

         return errorLocations.length;
      }
   }

   /**
    * Tries every nonzero field element as a root of the locator, and each root's inverse is an
    * error location. Finding fewer roots than the locator's degree means the word cannot be
    * corrected.
    */
   public final int[] findErrorLocations(GenericPolynomial errorLocator) throws ServerException {
      int numErrors = errorLocator.degree();
      int[] result = new int[numErrors];
      int e = 0;

      for(int i = 1; i < this.field.fieldSize() && e < numErrors; ++i) {
         if (errorLocator.evaluateAt(i) == 0) {
            result[e] = this.field.inverse(i);
            ++e;
         }
      }

      if (e != numErrors) {
         throw ServerException.create();
      } else {
         return result;
      }
   }

   /**
    * Builds the formal derivative by placing the field product of i and sigma's coefficient i at
    * index s - i. Each magnitude is then -omega(X^-1) divided by sigma'(X^-1).
    */
   public final int[] findErrorMagnitudes(GenericPolynomial errorEvaluator, GenericPolynomial errorLocator, int[] errorLocations) {
      int s = errorLocator.degree();
      int[] formalDerivativeCoefficients = new int[s];

      for(int i = 1; i <= s; ++i) {
         formalDerivativeCoefficients[s - i] = this.field.multiply(i, errorLocator.coefficient(i));
      }

      GenericPolynomial formalDerivative = new GenericPolynomial(this.field, formalDerivativeCoefficients);
      int[] result = new int[errorLocations.length];

      for(int i = 0; i < result.length; ++i) {
         int xiInverse = this.field.inverse(errorLocations[i]);
         int numerator = this.field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
         int denominator = this.field.inverse(formalDerivative.evaluateAt(xiInverse));
         result[i] = this.field.multiply(numerator, denominator);
      }

      return result;
   }

   /**
    * Runs extended Euclid until the remainder's degree drops below R/2. At that point t becomes
    * sigma and the remainder becomes omega. Both are scaled by the inverse of t(0), so sigma(0) is
    * 1. A zero divisor or a zero t(0) means the word cannot be decoded.
    */
   public final GenericPolynomial[] runEuclideanAlgorithm(GenericPolynomial a, GenericPolynomial b, int R) throws ServerException {
      if (a.degree() < b.degree()) {
         GenericPolynomial temp = a;
         a = b;
         b = temp;
      }

      GenericPolynomial rLast = a;
      GenericPolynomial r = b;
      GenericPolynomial tLast = this.field.zero();
      GenericPolynomial t = this.field.one();

      while(r.degree() >= R / 2) {
         GenericPolynomial rLastLast = rLast;
         GenericPolynomial tLastLast = tLast;
         rLast = r;
         tLast = t;
         if (rLast.isZero()) {
            throw ServerException.create();
         }

         r = rLastLast;
         GenericPolynomial q = this.field.zero();
         int denominatorLeadingTerm = rLast.coefficient(rLast.degree());
         int dltInverse = this.field.inverse(denominatorLeadingTerm);

         // Long division of rLastLast by rLast: each step cancels r's leading term and adds that
         // term to quotient q.
         while(r.degree() >= rLast.degree() && !r.isZero()) {
            int degreeDiff = r.degree() - rLast.degree();
            int scale = this.field.multiply(r.coefficient(r.degree()), dltInverse);
            q = q.add(this.field.monomial(degreeDiff, scale));
            r = r.subtract(rLast.shiftScaled(degreeDiff, scale));
         }

         t = q.multiply(tLast).subtract(tLastLast).normalize();
      }

      int sigmaTildeAtZero = t.coefficient(0);
      if (sigmaTildeAtZero == 0) {
         throw ServerException.create();
      } else {
         int inverse = this.field.inverse(sigmaTildeAtZero);
         GenericPolynomial sigma = t.scale(inverse);
         GenericPolynomial omega = r.scale(inverse);
         return new GenericPolynomial[]{sigma, omega};
      }
   }
}
