/*
 * Entry point of the contract builder. returns and returnsTrue hand back condition builders, and
 * callsInPlace pairs a function argument with an InvocationKind to yield a CallsInPlaceEffect. The
 * interface methods are abstract; DefaultImpls supplies a static bridge that fills in an omitted
 * kind and then delegates to the scope.
 */
package app.contracts;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ContractScope {
    @ContractsDsl
    @NotNull
    ContractReturnsBuilder returns();

    @ContractsDsl
    @NotNull
    ContractReturnsBuilder returns(@Nullable Object value);

    @ContractsDsl
    @NotNull
    ContractBooleanBuilder returnsTrue();

    @ContractsDsl
    @NotNull
    <R> CallsInPlaceEffect callsInPlace(
            @NotNull Function<? extends R> block,
            @NotNull InvocationKind kind
    );

    final class DefaultImpls {
        // Default-argument bridge: bit 2 of the mask means "kind" was omitted
        public static CallsInPlaceEffect callsInPlace(ContractScope scope, Function block, InvocationKind kind, int mask, Object thiz) {
            // A non-null thiz marks a super call, which this bridge rejects before any default is
            // applied.
            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // For example, a mask of 2 replaces whatever kind was passed with UNKNOWN, while a
            // mask of 0 passes the caller's kind through untouched, even if it is null.
            if ((mask & 2) != 0) {
                kind = InvocationKind.UNKNOWN;
            }

            // Dispatches to the scope's own implementation, so the bridge adds no behaviour beyond
            // the default.
            return scope.callsInPlace(block, kind);
        }
    }
}
