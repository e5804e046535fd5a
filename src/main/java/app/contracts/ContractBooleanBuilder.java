/*
 * Empty ContractConditionBuilder subtype returned by ContractScope.returnsTrue; it inherits
 * ifEffect unchanged.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ContractBooleanBuilder extends ContractConditionBuilder {
}
