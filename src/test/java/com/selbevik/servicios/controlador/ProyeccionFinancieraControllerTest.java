/*
 * Exercises the consultarInformacionFinanciera endpoint end to end. Before each test the
 * InfFinanciera, IPC and T24SALARIOMINIMO tables are cleared and reseeded, payslips are added with
 * desprendible, and requests are posted through consultar. IPC rates of 20, 10 and 5 percent for
 * the three previous years and a current minimum wage of 1000000 make each expected figure a
 * product of known factors.
 */
package com.selbevik.servicios.controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbevik.servicios.entidadesdeservicio.PeticionConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadesdeservicio.RespuestaConsultarInformacionFinanciera;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Pruebas del endpoint consultarInformacionFinanciera sobre H2, por HTTP real, para ver el estado
 * y el mensaje de error que recibe quien llama. Los años se cuentan desde el actual.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureTestDatabase
class ProyeccionFinancieraControllerTest {

	private static final String URL = "/api/libranza/consultarInformacionFinanciera";
	/**
	 * Computed once when the class loads; every seeded year and expected projection is an offset
	 * from it.
	 */
	private static final int ANIO = LocalDate.now().getYear();

	@Autowired
	private TestRestTemplate rest;
	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void prepararDatos() {
		// Clearing first keeps rows from other tests from changing which payslip is most recent or
		// which IPC years apply.
		jdbc.update("DELETE FROM InfFinanciera");
		jdbc.update("DELETE FROM IPC");
		jdbc.update("DELETE FROM T24SALARIOMINIMO");
		// ANIO-3 is 20%, ANIO-2 is 10% and ANIO-1 is 5%, so a payslip from ANIO-2 grows by
		// 1.10*1.05 = 1.155.
		jdbc.update("INSERT INTO IPC (anio, valor) VALUES (?, 20), (?, 10), (?, 5)", ANIO - 3, ANIO - 2, ANIO - 1);
		jdbc.update("INSERT INTO T24SALARIOMINIMO (C24FECHAINI, C24VALOR) VALUES (?, 1000000)",
				Date.valueOf(LocalDate.of(ANIO, 1, 1)));
	}

	private void desprendible(String documento, LocalDate fecha, int sueldo) {
		// Deductions of 200000, payroll loans of 100000 and mortgages of 0 add up to the 300000 of
		// egresos the tests expect; tipoDoc 1 and pagaduria 900 are the values consultar sends.
		jdbc.update("INSERT INTO InfFinanciera (tipoDoc, idTercero, pagaduria, fecDesprendible, sueldos, descuentosLey,"
				+ " prestamosNomina, obliHipotecas) VALUES (1, ?, '900', ?, ?, 200000, 100000, 0)",
				documento, Date.valueOf(fecha), sueldo);
	}

	/**
	 * Returns the response unchecked, with the body read as tipo, so the error tests can read the
	 * JSON error map.
	 */
	private <T> ResponseEntity<T> consultar(String tipoDocumento, String documento, String sector, Class<T> tipo) {
		PeticionConsultarInformacionFinanciera peticion = new PeticionConsultarInformacionFinanciera();
		peticion.setTipoDocumento(tipoDocumento);
		peticion.setNumeroDocumento(documento);
		peticion.setNitPagaduria("900");
		peticion.setSector(sector);
		return rest.postForEntity(URL, peticion, tipo);
	}

	/**
	 * Asserts status 200 before unwrapping, so only successful calls go through this overload.
	 */
	private RespuestaConsultarInformacionFinanciera consultar(String documento, String sector) {
		ResponseEntity<RespuestaConsultarInformacionFinanciera> respuesta = consultar("1", documento, sector,
				RespuestaConsultarInformacionFinanciera.class);
		assertEquals(200, respuesta.getStatusCodeValue());
		return respuesta.getBody();
	}

	@Test
	void proyectaSueldoYEgresosDesdeElAnioDelDesprendible() {
		LocalDate fecha = LocalDate.of(ANIO - 2, 3, 15);
		desprendible("1", fecha, 2000000);

		RespuestaConsultarInformacionFinanciera respuesta = consultar("1", "1");

		assertEquals(2000000 * 1.10 * 1.05, respuesta.getSueldo(), 0.01);
		// Egresos grow by the same factor as the salary: 300000*1.155 = 346500.
		assertEquals(300000 * 1.10 * 1.05, respuesta.getEgresos(), 0.01);
		assertEquals(Date.valueOf(fecha).getTime(), respuesta.getFechaDesprendible().getTime());
		assertTrue(respuesta.getListadoErrores().isEmpty());
	}

	@Test
	void sectorEducativoProyectaDesdeElAnioAnteriorAntesDeJulio() {
		// With sector 3, a date before July projects from the year before the payslip and adds
		// 20%: 2000000*1.386 = 2772000. From July 1 it projects like other sectors.
		desprendible("1", LocalDate.of(ANIO - 2, 6, 30), 2000000);
		desprendible("2", LocalDate.of(ANIO - 2, 7, 1), 2000000);

		assertEquals(2000000 * 1.20 * 1.10 * 1.05, consultar("1", "3").getSueldo(), 0.01);
		assertEquals(2000000 * 1.10 * 1.05, consultar("2", "3").getSueldo(), 0.01);
	}

	@Test
	void desprendibleDelAnioActualSeDevuelveSinProyeccion() {
		desprendible("1", LocalDate.of(ANIO, 1, 1), 2000000);

		RespuestaConsultarInformacionFinanciera respuesta = consultar("1", "1");

		assertEquals(2000000, respuesta.getSueldo(), 0.01);
		assertEquals(300000, respuesta.getEgresos(), 0.01);
	}

	@Test
	void elSalarioMinimoDelAnioActualEsElPiso() {
		// 500000*1.155 = 577500 is below 1000000, so the minimum wage is returned.
		desprendible("1", LocalDate.of(ANIO - 2, 3, 15), 500000);

		assertEquals(1000000, consultar("1", "1").getSueldo(), 0.01);
	}

	@Test
	void devuelveElDesprendibleMasReciente() {
		// The rows are inserted out of date order, so the result depends on fecDesprendible. Only
		// the 5% of ANIO-1 applies: 3150000.
		desprendible("1", LocalDate.of(ANIO - 1, 3, 10), 3000000);
		desprendible("1", LocalDate.of(ANIO - 1, 1, 10), 2000000);
		desprendible("1", LocalDate.of(ANIO - 1, 2, 10), 2500000);

		RespuestaConsultarInformacionFinanciera respuesta = consultar("1", "1");

		assertEquals(Date.valueOf(LocalDate.of(ANIO - 1, 3, 10)).getTime(), respuesta.getFechaDesprendible().getTime());
		assertEquals(3000000 * 1.05, respuesta.getSueldo(), 0.01);
	}

	@Test
	void sectorFueraDeRangoNoProyectaYLoInforma() {
		desprendible("1", LocalDate.of(ANIO - 2, 3, 15), 2000000);

		// Sector 4 still returns status 200, with a zero salary and the message in the error list.
		RespuestaConsultarInformacionFinanciera respuesta = consultar("1", "4");

		assertEquals(0, respuesta.getSueldo(), 0.01);
		assertEquals("Sector no valido", respuesta.getListadoErrores().get(0));
	}

	@Test
	void erroresDeNegocioYDePeticion() {
		// No payslip exists after the reset, so NEG001 comes back as status 500 with the code in
		// the message.
		ResponseEntity<Map> sinHistorial = consultar("1", "1", "1", Map.class);
		assertEquals(500, sinHistorial.getStatusCodeValue());
		assertTrue(sinHistorial.getBody().get("message").toString().contains("NEG001"));

		// A non-numeric document type yields TEC001, also with status 500.
		ResponseEntity<Map> tipoNoNumerico = consultar("CC", "1", "1", Map.class);
		assertEquals(500, tipoNoNumerico.getStatusCodeValue());
		assertTrue(tipoNoNumerico.getBody().get("message").toString().contains("TEC001"));
	}
}
