/*
 * Two-argument function object behind IntExpressionValue.FACTORY that delegates parsing to
 * IntExpressionValue.parseValue.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

object ValueCreator : LambdaBase(2), (ParsingEnvironment, JSONObject) -> IntExpressionValue {
    override fun invoke(p1: ParsingEnvironment, p2: JSONObject): IntExpressionValue {
        return IntExpressionValue.Parser2.parseValue(p1, p2)
    }
}
