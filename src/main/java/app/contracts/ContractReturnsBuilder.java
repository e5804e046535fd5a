/*
 * Empty ContractConditionBuilder subtype returned by both returns overloads of ContractScope.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ContractReturnsBuilder extends ContractConditionBuilder {
}
