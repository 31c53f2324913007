package S;

public class E_2 {
}
