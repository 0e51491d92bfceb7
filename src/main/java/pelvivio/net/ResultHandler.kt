/*
 * Every callback and timeout setter returns the handler itself, so configuration calls chain
 * before invoke.
 */
package pelvivio.net

interface ResultHandler<Dto> {
    fun onError(block:(Throwable)->Unit):ResultHandler<Dto>

    fun setTimeout(timeout:Long?):ResultHandler<Dto>

    fun onCancel(block: () -> Unit): ResultHandler<Dto>
    /**
     * 请求成功时回调，参数为当前数据
     */
    fun onSuccess(block: (Dto) -> Unit): ResultHandler<Dto>

    operator fun invoke(): ResultHandler<Dto>

}
